/*
 * Dialog button handler that dismisses the dialog and then opens the system NFC settings screen
 * from the owning NFCBaseActivity.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;

import com.edog.ELibrary;
import android.content.Intent;
import android.provider.Settings;

/**
 * 检测确认对话框的结果
 *
 */
class BaseConfirmDialogListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	final NFCBaseActivity owner;

	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg1MQ==");
	}

	BaseConfirmDialogListener(NFCBaseActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 设置NFC：打开系统的NFC设置
		dialog.dismiss();
		// The settings screen starts on top of the owner, which is not finished, so Back from the
		// settings returns to it.
		owner.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
	}
}
