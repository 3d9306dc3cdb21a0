/*
 * Submit button of the ZhuanZhangHangnei transfer screen: hands the click straight to
 * validateInput, leaving the input checks and any next step to that method.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ZhuanZhangHangneiSubmitListener implements View.OnClickListener {
	final ZhuanZhangHangnei hangnei;

	static {
		ELibrary.getLibrary().i1("MTU5OQ==");
	}

	ZhuanZhangHangneiSubmitListener(ZhuanZhangHangnei hangnei) {
		this.hangnei = hangnei;
	}

	@Override
	public void onClick(View view) {
		hangnei.validateInput();
	}
}
