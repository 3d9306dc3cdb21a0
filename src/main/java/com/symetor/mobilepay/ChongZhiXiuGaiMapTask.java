/*
 * Final step of the reply chain. It wraps the parsed map as obj of a what-0 message from the
 * handler and passes it directly to onSuccessMessage, without queueing it.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import java.util.HashMap;

class ChongZhiXiuGaiMapTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTM5MA==");
		}
	
	final ChongZhiXiuGaiHandler handler;
	private final HashMap params;

	ChongZhiXiuGaiMapTask(ChongZhiXiuGaiHandler c, HashMap p) {
		handler = c;
		params = p;
	}

	@Override
	public void run() {
		handler.chongZhiXiuGai.onSuccessMessage(handler.obtainMessage(0, params));
	}
}
