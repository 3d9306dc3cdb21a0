package com.symetor.mobilepay;

import com.edog.ELibrary;

/**
 * Runnable carrying one fixed string to the ChongZhi handler.
 */
class ChongZhiHandlerTextTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTM4NA==");
		}
	
	final ChongZhiHandler handler;
	private final String text;

	ChongZhiHandlerTextTask(ChongZhiHandler c, String t) {
		handler = c;
		text = t;
	}

	@Override
	public void run() {
		
	}
}
