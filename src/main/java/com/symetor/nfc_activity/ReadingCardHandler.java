/*
 * Shows results on a ReadingCard screen: READCARDOK sets ReadingCard.cardRead, shows info's card
 * number and calls showOperation with the constructor's index; NOAID and CONNECTFAILED ask for the
 * card again; unknown codes change nothing.
 */
package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.edog.ELibrary;

/**
 * 从后台读卡线程中获取返回结果
 *
 */
class ReadingCardHandler extends Handler {
	private final int index;
	final ReadingCard card;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgzMA==");
	}
	
	ReadingCardHandler(ReadingCard readingCard, int i) {
		card = readingCard;
		index = i;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 读卡线程的结果显示在贴卡提示处；失败时提示重新贴卡
		TextView tip = (TextView) card.findViewById(R.id.tx_paybytype);
		switch (msg.what) {
		case NFCBaseActivity.READCARDOK:
			ReadingCard.cardRead = true;
			tip.setText("卡号：" + NFCBaseActivity.info.getCardNumber());
			card.showOperation(index);
			break;
		// Zero must differ from the three NFCBaseActivity codes, since duplicate case labels would
		// not compile.
		case 0:
			// 银行对交易的应答
			card.showReply(msg);
			break;
		case NFCBaseActivity.NOAID:
		case NFCBaseActivity.CONNECTFAILED:
			tip.setText("读卡失败，请将银行IC卡重新贴在手机背面");
			break;
		}
	}
}
