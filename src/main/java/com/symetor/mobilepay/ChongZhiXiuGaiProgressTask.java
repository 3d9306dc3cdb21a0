/*
 * Runnable that keeps a ChongZhiXiuGaiProgressListener reference; running it has no effect.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class ChongZhiXiuGaiProgressTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTQyNg==");
		}
	
	final ChongZhiXiuGaiProgressListener listener;

	ChongZhiXiuGaiProgressTask(ChongZhiXiuGaiProgressListener c) {
		listener = c;
	}

	@Override
	public void run() {
		
	}
}
