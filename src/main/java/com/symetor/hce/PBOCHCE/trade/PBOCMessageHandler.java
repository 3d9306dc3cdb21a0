package com.symetor.hce.PBOCHCE.trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.edog.ELibrary;

final class PBOCMessageHandler extends Handler {
	static{
		ELibrary.getLibrary().i1("MTIwOQ==");
	}
	public PBOCMessageHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		
	}
}
