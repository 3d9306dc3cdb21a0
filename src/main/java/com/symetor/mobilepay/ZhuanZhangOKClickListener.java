/*
 * Done button of the transfer result screen ZhuanZhangOK: finishes that activity, closing the
 * result page.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ZhuanZhangOKClickListener implements View.OnClickListener {
	final ZhuanZhangOK ok;

	static {
		ELibrary.getLibrary().i1("MTYwMA==");
	}

	ZhuanZhangOKClickListener(ZhuanZhangOK ok) {
		this.ok = ok;
	}

	@Override
	public void onClick(View view) {
		// 完成
		ok.finish();
	}
}
