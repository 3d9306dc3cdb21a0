/*
 * Button handler for a charge result dialog: it dismisses the dialog, and when built with finish
 * true it also finishes the given activity.
 */
package com.symetor.nfc_activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 圈存结果对话框的确定按钮：关闭对话框，finish为true时同时关闭界面
 */
class ChargeDialogClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final int titleRes;
	final boolean finish;

	ChargeDialogClickListener(Activity a, int title, boolean f) {
		activity = a;
		titleRes = title;
		finish = f;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (finish) {
			activity.finish();
		}
	}
}
