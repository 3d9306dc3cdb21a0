/*
 * Main-thread Handler for recharge server replies. When arg1 is 1, a posted
 * ChongZhiHandlerTextTask parses the obj text; any other message shows the failure prompt.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class ChongZhiHandler extends Handler {
	static{
		ELibrary.getLibrary().i1("MTM4MQ==");
		}
	final ChongZhi chongZhi;

	ChongZhiHandler(ChongZhi c) {
		chongZhi = c;
	}

	@Override
	public void handleMessage(Message msg) {
		// 服务器应答：arg1为1时obj为应答报文
		if (msg.arg1 == 1) {
			post(new ChongZhiHandlerTextTask(this, String.valueOf(msg.obj)));
		} else {
			chongZhi.showMessage("圈存失败，请稍后再试", "fail");
		}
	}
}
