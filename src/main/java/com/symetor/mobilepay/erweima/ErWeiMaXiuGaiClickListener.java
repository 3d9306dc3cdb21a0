package com.symetor.mobilepay.erweima;

import android.view.View;

import com.edog.ELibrary;

/**
 * Keeps the screen it was built for; each click forwards the tapped view.
 */
class ErWeiMaXiuGaiClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTU0OA==");
	}
	final ErWeiMa_xiugai xiugaiScreen;

	ErWeiMaXiuGaiClickListener(ErWeiMa_xiugai xiugaiScreenx) {this.xiugaiScreen = xiugaiScreenx;}

	public void onClick(View view) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{view});
	}
}
