/*
 * Main-thread Handler for ChongZhiXiuGai server replies. When arg1 is 1, obj is reply text parsed
 * by a posted ChongZhiXiuGaiTextTask; every other message goes directly to onErrorMessage.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class ChongZhiXiuGaiHandler extends Handler {
	static{
		ELibrary.getLibrary().i1("MTM4OQ==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiHandler(ChongZhiXiuGai c) {
		super();
		chongZhiXiuGai = c;
	}

	@Override
	public void handleMessage(Message msg) {
		// 服务器应答：arg1为1时obj为应答报文
		if (msg.arg1 == 1) {
			post(new ChongZhiXiuGaiTextTask(this, String.valueOf(msg.obj)));
		} else {
			chongZhiXiuGai.onErrorMessage(msg);
		}
	}
}
