/*
 * Click listener bound to DebitNFCMainAccountInquiryXiuGai; its onClick returns without acting on
 * the clicked view or on the owner.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * 检测借记卡账户查询界面"刷新"键
 *
 */
class DebitInquiryRefreshClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final DebitNFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg0Mw==");
	}
	
	DebitInquiryRefreshClickListener(DebitNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
