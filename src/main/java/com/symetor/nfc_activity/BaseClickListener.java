/*
 * View click handler that finishes the owning NFCBaseActivity on every click, whichever view was
 * clicked.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * 检测按钮的点击动作
 *
 */
class BaseClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final NFCBaseActivity owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg1Mw==");
	}
	
	BaseClickListener(NFCBaseActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 标题栏返回
		owner.finish();
	}
}
