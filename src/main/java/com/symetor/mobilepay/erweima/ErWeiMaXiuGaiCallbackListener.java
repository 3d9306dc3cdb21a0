/*
 * DialogCallback for the card-reading dialog of ErWeiMa_xiugai. When it is called, it closes the
 * screen only if no card number has been read yet.
 */
package com.symetor.mobilepay.erweima;

import com.symetor.nfc_activity.DialogCallback;
import com.edog.ELibrary;

class ErWeiMaXiuGaiCallbackListener implements DialogCallback {
	static {
		ELibrary.getLibrary().i1("MTU0Ng==");
	}
	final ErWeiMa_xiugai xiugaiScreen;

	ErWeiMaXiuGaiCallbackListener(ErWeiMa_xiugai xiugaiScreenx) {this.xiugaiScreen = xiugaiScreenx;}

	@Override
	public void onCallback() {
		ELibrary.getLibrary().i0(this, 0, new Object[0]);
		// 读卡框被关闭：没有读到卡时退出
		if (xiugaiScreen.cardNo == null) {
			// A non-null cardNo means a card was read, so in that case the screen stays open for
			// PIN entry.
			xiugaiScreen.finish();
		}
	}
}
