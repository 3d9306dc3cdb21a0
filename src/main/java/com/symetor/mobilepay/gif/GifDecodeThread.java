/*
 * Thread tied to a GifView. Its constructor is private, so only code inside this class can create
 * one, and run holds just the ELibrary call.
 */
package com.symetor.mobilepay.gif;

import com.edog.ELibrary;

class GifDecodeThread extends Thread {
	static {
		ELibrary.getLibrary().i1("MTYwNw==");
	}
	final GifView gifView;

	private GifDecodeThread(GifView gifView2) {this.gifView = gifView2;}

	@Override
	public void run() {
		ELibrary.getLibrary().i0(this, 1, new Object[0]);
	}
}
