package com.symetor.mobilepay.ui.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * A text view that works as a drop-down: it shows the "type" of the chosen item, and a click
 * opens the list of items to choose from.
 */
public class SpinnerTextview extends TextView implements View.OnClickListener, DialogInterface.OnClickListener {

	private ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();

	public SpinnerTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	/**
	 * Each item holds "type" (the label shown) and "id"; the first item starts chosen.
	 */
	public void setItems(ArrayList<Map<String, String>> items) {
		this.items = items;
		if (!items.isEmpty()) {
			setText(items.get(0).get("type"));
		}
	}

	@Override
	public void onClick(View view) {
		String[] labels = new String[items.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = items.get(i).get("type");
		}
		new AlertDialog.Builder(getContext()).setItems(labels, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		setText(items.get(which).get("type"));
	}
}
