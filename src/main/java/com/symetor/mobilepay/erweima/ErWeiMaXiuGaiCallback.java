/*
 * ActionCallback bound to an ErWeiMa_xiugai screen. The only statement in onAction is the ELibrary
 * call with an empty argument array.
 */
package com.symetor.mobilepay.erweima;

import com.symetor.mobilepay.ui.common.ActionCallback;
import com.edog.ELibrary;

class ErWeiMaXiuGaiCallback implements ActionCallback {
	static {
		ELibrary.getLibrary().i1("MTU0Nw==");
	}
	final ErWeiMa_xiugai xiugaiScreen;

	ErWeiMaXiuGaiCallback(ErWeiMa_xiugai xiugaiScreenx) {this.xiugaiScreen = xiugaiScreenx;}

	@Override
	public void onAction() {
		ELibrary.getLibrary().i0(this, 0, new Object[0]);
	}
}
