package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class ChongZhiHandler extends Handler {
	static{
		ELibrary.getLibrary().i1("MTM4MQ==");
		}
	final ChongZhi chongZhi;

	/**
	 * The Handler base uses the Looper of the thread that constructs it.
	 */
	ChongZhiHandler(ChongZhi c) {
		chongZhi = c;
	}

	@Override
	public void handleMessage(Message msg) {
		
	}
}
