package com.symetor.mobilepay.erweima;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * A second handler for the same screen, also bound to the constructing thread's Looper.
 */
class ErWeiMaXiuGaiSecondHandler extends Handler {
	static {
		ELibrary.getLibrary().i1("MTU1Mw==");
	}
	final ErWeiMa_xiugai xiugaiScreen;

	ErWeiMaXiuGaiSecondHandler(ErWeiMa_xiugai xiugaiScreenx) {this.xiugaiScreen = xiugaiScreenx;}

	@Override
	public void handleMessage(Message msg) {
		ELibrary.getLibrary().i0(this, 2, new Object[]{msg});
	}
}
