/*
 * Finishes the owning DebitNFCMainAccountInquiryXiuGai on every click, whichever view was clicked,
 * so that screen closes and the previous one shows.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * 检测借记卡账户查询界面的返回键
 *
 */
class DebitInquiryBackClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final DebitNFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg0NA==");
	}
	
	DebitInquiryBackClickListener(DebitNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
