package com.symetor.mobilepay;

import com.edog.ELibrary;

class ChongZhiXiuGaiTextTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTM5Mg==");
		}
	
	final ChongZhiXiuGaiHandler handler;
	/**
	 * Fixed at construction, so every run sees the same string.
	 */
	private final String text;

	ChongZhiXiuGaiTextTask(ChongZhiXiuGaiHandler c, String t) {
		handler = c;
		text = t;
	}

	@Override
	public void run() {
		
	}
}
