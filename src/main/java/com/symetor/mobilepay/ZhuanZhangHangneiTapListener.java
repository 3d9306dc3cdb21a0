/*
 * Back button of the ZhuanZhangHangnei screen: finishes that activity, leaving the transfer form
 * without submitting anything.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ZhuanZhangHangneiTapListener implements View.OnClickListener {
	final ZhuanZhangHangnei hangnei;

	static {
		ELibrary.getLibrary().i1("MTU5Nw==");
	}

	ZhuanZhangHangneiTapListener(ZhuanZhangHangnei hangnei) {
		this.hangnei = hangnei;
	}

	@Override
	public void onClick(View v) {
		// 返回
		hangnei.finish();
	}
}
