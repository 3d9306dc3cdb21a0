/*
 * CardStateListener for CreditNFCMainAccountInquiryXiuGai; both callbacks, the show state flag and
 * the plain text content, return without changing the owner.
 */
package com.symetor.nfc_activity;

import com.edog.ELibrary;

import unnamed.CardStateListener;

/**
 * 接收显示状态与明文
 *
 */
class CreditInquiryResultListener implements CardStateListener {
	@SuppressWarnings("unused")
	final CreditNFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgzNA==");
	}
	
	CreditInquiryResultListener(CreditNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void getShowState(boolean showState) {
		
	}
	
	@Override
	public void getPlain(String content) {

	}
}
