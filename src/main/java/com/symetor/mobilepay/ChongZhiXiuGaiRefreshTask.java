/*
 * Runnable that calls ChongZhiXiuGai.refreshView each time it runs, on whatever thread runs or is
 * posted it.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class ChongZhiXiuGaiRefreshTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTQyNA==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiRefreshTask(ChongZhiXiuGai c) {
		chongZhiXiuGai = c;
	}

	@Override
	public void run() {
		chongZhiXiuGai.refreshView();
	}
}
