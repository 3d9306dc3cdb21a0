package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ZhuanZhangHangneiClickListener implements View.OnClickListener {
	final ZhuanZhangHangnei hangnei;

	static {
		ELibrary.getLibrary().i1("MTU5Mg==");
	}

	/**
	 * hangnei is set once here and never changes afterwards.
	 */
	ZhuanZhangHangneiClickListener(ZhuanZhangHangnei hangnei) {
		this.hangnei = hangnei;
	}

	@Override
	public void onClick(View view) {
	}
}
