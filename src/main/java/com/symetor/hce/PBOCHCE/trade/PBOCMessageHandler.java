/*
 * Handler bound to the main looper, so trade results posted from any thread reach the
 * application's TradeCallback on the main thread.
 */
package com.symetor.hce.PBOCHCE.trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.edog.ELibrary;
import com.symetor.hce.CallbackAggregation.TradeCallback;
import com.symetor.hce.impl.YunpayHBImpl;

final class PBOCMessageHandler extends Handler {
	static{
		ELibrary.getLibrary().i1("MTIwOQ==");
	}
	public PBOCMessageHandler() {
		super(Looper.getMainLooper());
	}

	/**
	 * 交易结果交给应用设置的交易回调：0 成功，1 失败
	 */
	@Override
	public void handleMessage(Message msg) {
		TradeRecord record = (TradeRecord) msg.obj;
		TradeCallback callback = YunpayHBImpl.getInstance().tradeCallback;
		// If no callback is registered, the result is dropped.
		if (callback == null) {
			return;
		}
		// Only what 0 is success. Any other value, not just 1, is reported as a failure with the
		// record's type and message.
		if (msg.what == 0) {
			callback.onTradeSuccess(record.card, record.amount, record.orderNo, record.remark);
		} else {
			callback.onTradeFailure(record.card, record.type, record.message);
		}
	}
}
