/*
 * Finishes the owning CreditNFCMainAccountInquiryXiuGai on every click, whichever view was
 * clicked, so that screen closes and the previous one shows.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * 检测贷记卡账户查询界面的返回键
 *
 */
class CreditInquiryBackClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final CreditNFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgzNg==");
	}
	
	CreditInquiryBackClickListener(CreditNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
