/*
 * Click listener bound to CreditNFCMainAccountInquiryXiuGai; its onClick returns without acting on
 * the clicked view or on the owner.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * 检测贷记卡账户查询界面"刷新"键的点击动作
 *
 */
class CreditInquiryRefreshClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final CreditNFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgzNQ==");
	}
	
	CreditInquiryRefreshClickListener(CreditNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
