/*
 * CardStateListener for NfcZhanghuchaxun: getShowState takes no action, while getPlain writes the
 * received text into the owner's amount field, replacing any earlier value, null included.
 */
package com.symetor.nfc_activity;

import com.edog.ELibrary;

import unnamed.CardStateListener;

/**
 * 接收显示状态与明文
 *
 */
class ZhanghuchaxunResultListener implements CardStateListener {
	@SuppressWarnings("unused")
	final NfcZhanghuchaxun owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgyOA==");
	}
	
	ZhanghuchaxunResultListener(NfcZhanghuchaxun activity) {
		owner = activity;
	}
	
	@Override
	public void getShowState(boolean showState) {
		
	}
	
	@Override
	public void getPlain(String content) {
		// 键盘收起时输入的金额
		owner.amount = content;
	}
}
