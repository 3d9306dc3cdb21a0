/*
 * Every click on the view it is attached to calls startInquiry on the owning
 * CreditNFCMainAccountInquiryXiuGai; which view was clicked is not looked at.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * 检测贷记卡账户查询界面的确定按钮的点击动作
 *
 */
class CreditInquiryConfirmClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final CreditNFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgzNw==");
	}
	
	CreditInquiryConfirmClickListener(CreditNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		owner.startInquiry();
	}
}
