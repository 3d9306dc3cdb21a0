package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class ChongZhiXiuGaiStateHandler extends Handler {
	static{
		ELibrary.getLibrary().i1("MTQxNQ==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiStateHandler(ChongZhiXiuGai c) {
		// Needs a thread with a Looper, because Handler() binds to the current one.
		super();
		chongZhiXiuGai = c;
	}

		@Override
	public void handleMessage(Message msg) {
		
	}
}
