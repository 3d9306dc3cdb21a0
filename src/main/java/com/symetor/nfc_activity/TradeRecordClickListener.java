/*
 * Every click shows the NFC dialog on the owning TradeRecord, passing its three prompt strings.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * 检测交易明细的点击动作
 *
 */
class TradeRecordClickListener implements View.OnClickListener {
	final TradeRecord record;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgzMQ==");
	}
	
	TradeRecordClickListener(TradeRecord tradeRecord) {
		record = tradeRecord;
	}
	
	@Override
	public void onClick(View v) {
		// 查询交易明细：提示贴卡，读卡后查询
		record.showNFCdialog("请将", "金融IC卡", "贴在手机背面");
	}
}
