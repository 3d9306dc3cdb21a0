/*
 * Handler created by CCBWebviewActivity that keeps a reference to it. Its handleMessage takes no
 * action for any message.
 */
package com.symetor.mobile_ccbwebview;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class MessageHandler extends Handler {
	static {
		ELibrary.getLibrary().i1("MTMxMQ==");
	}
	final CCBWebviewActivity activity;
	MessageHandler(CCBWebviewActivity paramCCBWebviewActivity)
	{
		this.activity = paramCCBWebviewActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
	}
}
