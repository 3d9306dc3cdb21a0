package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ChongZhiXiuGaiClickListener implements View.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTQyMA==");
		}
	
	/**
	 * Final, so every click reaches the same ChongZhiXiuGai screen.
	 */
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiClickListener(ChongZhiXiuGai c) {
		chongZhiXiuGai = c;
	}

	@Override
	public void onClick(View v) {
		
	}
}
