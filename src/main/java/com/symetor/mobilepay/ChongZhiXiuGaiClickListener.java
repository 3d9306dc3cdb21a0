/*
 * Click listener shared by ChongZhiXiuGai's buttons. It compares the clicked view by reference
 * with the one access$6300 returns: a match goes to access$6800, and every other view goes to
 * access$6700.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ChongZhiXiuGaiClickListener implements View.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTQyMA==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiClickListener(ChongZhiXiuGai c) {
		chongZhiXiuGai = c;
	}

	@Override
	public void onClick(View v) {
		// 圈存按钮提交，其他为取消
		if (v == ChongZhiXiuGai.access$6300(chongZhiXiuGai)) {
			ChongZhiXiuGai.access$6800(chongZhiXiuGai, v);
		} else {
			ChongZhiXiuGai.access$6700(chongZhiXiuGai, v);
		}
	}
}
