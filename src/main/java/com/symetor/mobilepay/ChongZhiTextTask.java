/*
 * Body of the background thread started by ChongZhiTextClickListener. It calls submitRecharge with
 * the listener's text and the amount stored on ChongZhi.amountText just before the thread started.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class ChongZhiTextTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTM4Nw==");
		}
	final ChongZhiTextClickListener listener;

	private final String text;

	ChongZhiTextTask(ChongZhiTextClickListener c, String s) {
		listener = c;
		text = s;
	}

	@Override
	public void run() {
		listener.chongZhi.submitRecharge(text, listener.chongZhi.amountText);
	}
}
