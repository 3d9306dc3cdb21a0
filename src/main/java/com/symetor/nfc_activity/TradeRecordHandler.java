/*
 * Handler that passes a card read result to TradeRecord: READCARDOK shows the trades as a success,
 * and any other what value as a failure.
 */
package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

/**
 * 交易记录界面：读卡线程的结果
 */
class TradeRecordHandler extends Handler {
	final TradeRecord record;

	TradeRecordHandler(TradeRecord tradeRecord) {
		record = tradeRecord;
	}

	@Override
	public void handleMessage(Message msg) {
		record.showTrades(msg.what == NFCBaseActivity.READCARDOK);
	}
}
