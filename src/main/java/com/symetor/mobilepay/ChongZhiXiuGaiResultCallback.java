/*
 * Keyboard callback for ChongZhiXiuGai. The plain text delivered by getPlain is passed to
 * access$4800, while getShowState ignores visibility changes.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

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
		// 键盘关闭时输入的密码
		ChongZhiXiuGai.access$4800(chongZhiXiuGai, p);
	}

	@Override
	public void getShowState(boolean s) {
		
	}
}
