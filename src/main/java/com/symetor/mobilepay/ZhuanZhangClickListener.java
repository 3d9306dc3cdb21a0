package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.edog.ELibrary;

class ZhuanZhangClickListener implements View.OnClickListener {
	final ZhuanZhang zhuanZhang;
	private final EditText amountText;
	private final Spinner bankSpinner;

	static {
		ELibrary.getLibrary().i1("MTU4Nw==");
	}

	/**
	 * Keeps the widgets themselves, so a click sees their contents at click time, not at
	 * construction.
	 */
	ZhuanZhangClickListener(ZhuanZhang zhuanZhang, EditText amountText,
			Spinner bankSpinner) {
		this.zhuanZhang = zhuanZhang;
		this.amountText = amountText;
		this.bankSpinner = bankSpinner;
	}

	@Override
	public void onClick(View v) {
	}
}
