/*
 * Implements DialogCallback, the interface BaseKeyListener calls through CardDialog.callback after
 * Back closes the NFC dialog; onCallback resets the owner's view.
 */
package com.symetor.nfc_activity;

import com.edog.ELibrary;

/**
 * 借记卡账户查询界面的回调
 *
 */
class DebitInquiryCallback implements DialogCallback {
	@SuppressWarnings("unused")
	final DebitNFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg0MQ==");
	}
	
	DebitInquiryCallback(DebitNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onCallback() {
		// 读卡弹出框被关闭：回到查询前的状态
		owner.resetView();
	}
}
