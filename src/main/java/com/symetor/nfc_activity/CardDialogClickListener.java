/*
 * Close-button handler: it dismisses through the builder first, then fires the shared
 * CardDialog.callback only when one is set.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * OnClickListener
*
 */
class CardDialogClickListener implements View.OnClickListener {
	final CardDialogBuilder builder;

	static {
        ELibrary.getLibrary().i1("MTc5Ng==");
	}

	CardDialogClickListener(CardDialogBuilder b) {
        builder = b;
	}

	@Override
	public void onClick(View v) {
		// 关闭按钮：关闭弹出框，并通知界面
		builder.dismiss();
		if (CardDialog.callback != null) {
			CardDialog.callback.onCallback();
		}
	}

}
