/*
 * Runnable that holds a ChongZhiXiuGai reference; its run method does nothing.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class ChongZhiXiuGaiRunnable implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTQxNg==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiRunnable(ChongZhiXiuGai c) {
		super();
		chongZhiXiuGai = c;
	}
     
    @Override
    public void run() {
		
	}
}
