/*
 * Handler bound to the constructing thread's Looper that holds a ChongZhiXiuGai reference; its
 * handleMessage ignores every message.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class ChongZhiXiuGaiMessageHandler extends Handler {
	static{
		ELibrary.getLibrary().i1("MTQxMw==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiMessageHandler(ChongZhiXiuGai c) {
		super();
		chongZhiXiuGai = c;
	}

	@Override
	public void handleMessage(Message msg) {
		
	}
}
