/*
 * Dialog button listener that finishes the ChongZhiXiuGai activity whichever button was pressed,
 * because the which argument is not read.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class ChongZhiXiuGaiDialogClickListener implements DialogInterface.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTQyMQ==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiDialogClickListener(ChongZhiXiuGai c) {
		chongZhiXiuGai = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 圈存完成
		chongZhiXiuGai.finish();
	}
}
