/*
 * Dialog button handler that dismisses the dialog and then finishes the owning
 * NFCReadCardBackgroundResultXiuGai, so any button closes the screen.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;

import com.edog.ELibrary;

/**
 * 检测读卡对话框的结果
 *
 */
class ReadCardDialogListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	final NFCReadCardBackgroundResultXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgxOQ==");
	}
	
	ReadCardDialogListener(NFCReadCardBackgroundResultXiuGai readCardConn2) {
		owner = readCardConn2;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
	}
}
