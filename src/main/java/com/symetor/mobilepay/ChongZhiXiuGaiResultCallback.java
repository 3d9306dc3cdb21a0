package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

/**
 * Receives both getPlain and getShowState calls for one ChongZhiXiuGai screen.
 */
class ChongZhiXiuGaiResultCallback implements CardStateListener {
	static{
		ELibrary.getLibrary().i1("MTQxOQ==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiResultCallback(ChongZhiXiuGai c) {
		chongZhiXiuGai = c;
	}

	@Override
	public void getPlain(String p) {
		
	}

	@Override
	public void getShowState(boolean s) {
		
	}
}
