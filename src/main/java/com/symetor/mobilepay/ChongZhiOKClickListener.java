/*
 * Click listener that calls finish on the ChongZhiOK screen for any click.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ChongZhiOKClickListener implements View.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTM4OA==");
		}
	final ChongZhiOK chongZhiOk;

	ChongZhiOKClickListener(ChongZhiOK c) {
		chongZhiOk = c;
	}

	@Override
	public void onClick(View v) {
		// 完成
		chongZhiOk.finish();
	}
}
