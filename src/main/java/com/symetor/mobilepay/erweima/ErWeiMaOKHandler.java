/*
 * Turns countdown messages into updates on the ErWeiMaOK screen. A message with what=0 shows the
 * seconds in arg1. Any other what marks the code as expired: the count is set to 0 and a dialog
 * asks whether to leave.
 */
package com.symetor.mobilepay.erweima;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class ErWeiMaOKHandler extends Handler {
	static {
		ELibrary.getLibrary().i1("MTU0MA==");
	}
	final ErWeiMaOK okScreen;

	ErWeiMaOKHandler(ErWeiMaOK okScreenx) {this.okScreen = okScreenx;}

	@Override
	public void handleMessage(Message msg) {
		ELibrary.getLibrary().i0(this, 2, new Object[]{msg});
		// Only what=0 carries a seconds value in arg1, so other messages do not read arg1.
		if (msg.what == 0) {
			okScreen.showSeconds(msg.arg1);
		} else if (!okScreen.isFinishing()) {
			// The expiry path is skipped while the activity is finishing, so no dialog is built on
			// a closing window.
			okScreen.showSeconds(0);
			new AlertDialog.Builder(okScreen).setTitle("提示").setMessage("二维码已失效")
					.setPositiveButton("确定", new ErWeiMaOKHandlerDialogListener(this))
					.setNegativeButton("取消", new ErWeiMaOKHandlerDialogCancelListener(this)).show();
		}
	}
}
