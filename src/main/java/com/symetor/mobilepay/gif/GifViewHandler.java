/*
 * Handler that redraws its GifView on every message, ignoring what and the arguments. Each decoder
 * state report therefore causes exactly one invalidate on this handler's thread.
 */
package com.symetor.mobilepay.gif;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class GifViewHandler extends Handler {
	static {
		ELibrary.getLibrary().i1("MTYwNg==");
	}
	final GifView gifView;

	GifViewHandler(GifView gifView2) {this.gifView = gifView2;}

	@Override
	public void handleMessage(Message msg) {
		ELibrary.getLibrary().i0(this, 2, new Object[]{msg});
		// 在界面线程重画当前帧
		gifView.invalidate();
	}
}
