/*
 * Keyboard callback for the ChongZhi screen. Plain text delivered by getPlain becomes
 * ChongZhi.amountText, and getShowState ignores visibility changes.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class ChongZhiCallback implements CardStateListener {
	static{
		ELibrary.getLibrary().i1("MTM4NQ==");
		}
	
	final ChongZhi chongZhi;

	ChongZhiCallback(ChongZhi c) {
		chongZhi = c;
	}

	@Override
	public void getPlain(String p) {
		// 键盘关闭时输入的金额
		chongZhi.amountText = p;
	}

	@Override
	public void getShowState(boolean s) {
		
	}
}
