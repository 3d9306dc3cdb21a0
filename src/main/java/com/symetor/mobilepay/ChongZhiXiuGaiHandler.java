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
		// Handler() takes the current thread's Looper and throws if that thread has none.
		super();
		chongZhiXiuGai = c;
	}

	@Override
	public void handleMessage(Message msg) {
		
	}
}
