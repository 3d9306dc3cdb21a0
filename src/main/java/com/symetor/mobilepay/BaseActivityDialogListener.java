/*
 * Dialog button listener that exits the whole application through BTCCMWApplication.AppExit,
 * passing the BaseActivity as context; the clicked dialog and button index are ignored.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;
import com.symetor.request.BTCCMWApplication;

class BaseActivityDialogListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	static {
		ELibrary.getLibrary().i1("MTY3NQ==");
	}

	BaseActivityDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 确定退出程序
		BTCCMWApplication.AppExit(activity);
	}
}
