package com.symetor.mobilepay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.edog.ELibrary;

public class About2 extends BaseActivity implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTMxNA==");
	}

	private TextView titleView;
	private ImageButton backButton;
	private TextView messageView;
	private Button leftButton;
	private Button rightButton;

	private TextView hintView;
	private TextView tipView;

	private TextView amountView;
	private TextView noteView;
	private TextView contentView;

	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initViews() {
		
	}

	@Override
	public void onClick(View v) {
	}

	private boolean checkPermission() {
		return false;
	}
}
