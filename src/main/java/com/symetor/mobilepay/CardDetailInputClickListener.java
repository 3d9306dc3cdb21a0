/*
 * Save handler for the remark popup on the card detail screen. It reads the EditText, stores the
 * text on CardDetail and in its adapter, shows it in the label, then closes the popup.
 */
package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edog.ELibrary;

class CardDetailInputClickListener implements View.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTM1NA==");
		}
	final CardDetail detail;

	private final EditText input;
	private final PopupWindow popup;
	private final TextView label;

	CardDetailInputClickListener(CardDetail c, EditText t, TextView l, PopupWindow p) {
		detail = c;
		input = t;
		label = l;
		popup = p;
	}

	@Override
	public void onClick(View v) {
		// 保存备注并显示
		detail.remark = input.getText().toString();
		// The adapter entry is keyed by cardInfo.cardNo, so the remark belongs to that card
		// number.
		detail.adapter.setConfigure(detail.cardInfo.cardNo, detail.remark);
		label.setText(detail.remark);
		popup.dismiss();
	}
}
