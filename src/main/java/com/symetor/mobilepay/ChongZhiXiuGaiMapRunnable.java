/*
 * Runnable that keeps the ChongZhiXiuGaiHandler and parameter map given to its constructor; its
 * run method performs no action on them.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import java.util.HashMap;

class ChongZhiXiuGaiMapRunnable implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTM5MQ==");
		}
	
	final ChongZhiXiuGaiHandler handler;
	private final HashMap params;

	ChongZhiXiuGaiMapRunnable(ChongZhiXiuGaiHandler c, HashMap p) {
		handler = c;
		params = p;
	}

	@Override
	public void run() {
		
	}
}
