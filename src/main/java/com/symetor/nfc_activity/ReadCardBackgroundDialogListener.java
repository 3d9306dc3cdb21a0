/*
 * Dialog button handler that dismisses the dialog and then calls readAgain on the owning
 * NFCReadCardBackgroundResultXiuGai, so any button starts a new read.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;

import com.edog.ELibrary;

/**
 * 检测读卡对话框上按钮的点击动作
 *
 */
class ReadCardBackgroundDialogListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	final NFCReadCardBackgroundResultXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgxNg==");
	}
	
	ReadCardBackgroundDialogListener(NFCReadCardBackgroundResultXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.readAgain();
	}
}
