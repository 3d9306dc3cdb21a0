/*
 * Receives the card reader's outcome on the thread this Handler is bound to. READCARDOK passes
 * NFCBaseActivity.info to onCardRead; any other what shows a toast asking for the card again.
 */
package com.symetor.mobilepay.erweima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.edog.ELibrary;
import com.symetor.nfc_activity.NFCBaseActivity;

class ErWeiMaXiuGaiHandler extends Handler {
	static {
		ELibrary.getLibrary().i1("MTU1Mg==");
	}
	final ErWeiMa_xiugai xiugaiScreen;

	ErWeiMaXiuGaiHandler(ErWeiMa_xiugai xiugaiScreenx) {this.xiugaiScreen = xiugaiScreenx;}

	@Override
	public void handleMessage(Message msg) {
		ELibrary.getLibrary().i0(this, 2, new Object[]{msg});
		// 读卡线程的结果
		if (msg.what == NFCBaseActivity.READCARDOK) {
			// info is a static field read when the message is handled, so it must already hold the
			// card data when READCARDOK is sent.
			xiugaiScreen.onCardRead(NFCBaseActivity.info);
		} else {
			Toast.makeText(xiugaiScreen, "读卡失败，请重新贴卡", Toast.LENGTH_SHORT).show();
		}
	}
}
