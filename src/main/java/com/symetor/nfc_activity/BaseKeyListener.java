/*
 * Dialog key handler that reacts only to the release of Back, closing the owner's NFC dialog and
 * then firing CardDialog.callback when one is set.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.edog.ELibrary;

/**
 * 检测对话框的按键动作
 *
 */
class BaseKeyListener implements DialogInterface.OnKeyListener {
	@SuppressWarnings("unused")
	final NFCBaseActivity owner;

	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg1NQ==");
	}

	BaseKeyListener(NFCBaseActivity activity) {
		owner = activity;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// 返回键：关闭读卡弹出框，并通知界面
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			owner.closeNFCdialog();
			if (CardDialog.callback != null) {
				CardDialog.callback.onCallback();
			}
			// True consumes the release so default Back handling does not also run; other keys and
			// the Back press return false.
			return true;
		}
		return false;
	}
}
