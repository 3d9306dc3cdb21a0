package com.symetor.mobilepay.erweima;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Made without a Looper argument, so it binds to the constructing thread's Looper.
 */
class ErWeiMaXiuGaiHandler extends Handler {
	static {
		ELibrary.getLibrary().i1("MTU1Mg==");
	}
	final ErWeiMa_xiugai xiugaiScreen;

	ErWeiMaXiuGaiHandler(ErWeiMa_xiugai xiugaiScreenx) {this.xiugaiScreen = xiugaiScreenx;}

	@Override
	public void handleMessage(Message msg) {
		ELibrary.getLibrary().i0(this, 2, new Object[]{msg});
	}
}
