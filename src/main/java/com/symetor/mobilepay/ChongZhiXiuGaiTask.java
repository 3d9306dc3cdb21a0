/*
 * Runnable that holds a ChongZhiXiuGai reference; running it performs no action.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class ChongZhiXiuGaiTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTQyMg==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiTask(ChongZhiXiuGai c) {
		chongZhiXiuGai = c;
	}
	
	@Override
	public void run() {
		
	}
}
