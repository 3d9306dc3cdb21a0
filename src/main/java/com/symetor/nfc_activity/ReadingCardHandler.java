package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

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
	
	/**
	 * Both fields are final, so each handler serves one card and one index for its life.
	 */
	ReadingCardHandler(ReadingCard readingCard, int i) {
		card = readingCard;
		index = i;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
	}
}
