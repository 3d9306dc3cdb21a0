/*
 * CommonProgressCallback tied to a ChongZhiXiuGai activity; onProgress ignores the result code it
 * receives.
 */
package com.symetor.mobilepay;

import com.symetor.mobilepay.ui.common.CommonProgressCallback;
import com.edog.ELibrary;

class ChongZhiXiuGaiProgressListener implements CommonProgressCallback {
	static{
		ELibrary.getLibrary().i1("MTQyNQ==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiProgressListener(ChongZhiXiuGai c) {
		chongZhiXiuGai = c;
	}

	@Override
	public void onProgress(int result) {
		

	}

}
