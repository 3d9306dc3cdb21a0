/*
 * ActionCallback tied to a ChongZhiXiuGai activity; its onAction returns without doing anything.
 */
package com.symetor.mobilepay;

import com.symetor.mobilepay.ui.common.ActionCallback;
import com.edog.ELibrary;

class ChongZhiXiuGaiUiCallback implements ActionCallback {
	static{
		ELibrary.getLibrary().i1("MTQxOA==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiUiCallback(ChongZhiXiuGai c) {
		chongZhiXiuGai = c;
	}

	
	@Override
	public void onAction() {
		
	}

}
