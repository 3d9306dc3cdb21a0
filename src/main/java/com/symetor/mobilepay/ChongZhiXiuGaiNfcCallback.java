/*
 * DialogCallback whose onCallback calls ChongZhiXiuGai.access$7500 with the activity it was built
 * for and does nothing else.
 */
package com.symetor.mobilepay;

import com.symetor.nfc_activity.DialogCallback;
import com.edog.ELibrary;

class ChongZhiXiuGaiNfcCallback implements DialogCallback {
	static{
		ELibrary.getLibrary().i1("MTQxNw==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiNfcCallback(ChongZhiXiuGai c) {
		chongZhiXiuGai = c;
	}

	@Override
	public void onCallback() {
		// 读卡弹出框被关闭：清空输入
		ChongZhiXiuGai.access$7500(chongZhiXiuGai);
	}
	
}
