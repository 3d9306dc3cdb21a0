/*
 * Runnable that keeps the ChongZhiHandler and parameter map given to its constructor; its run
 * method performs no action on them.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import java.util.HashMap;

class ChongZhiHandlerMapRunnable implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTM4Mw==");
		}
	final ChongZhiHandler handler;
	private final HashMap params;

	ChongZhiHandlerMapRunnable(ChongZhiHandler c, HashMap p) {
		handler = c;
		params = p;
	}

	@Override
	public void run() {
		
	}
}
