/*
 * Item listener of the payee chooser: stores the tapped index as payeeIndex on ZhuanZhangHangnei
 * and calls refreshView, so the index follows payeeList order.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class ZhuanZhangHangneiDialogListener implements
		DialogInterface.OnClickListener {
	final ZhuanZhangHangnei hangnei;

	static {
		ELibrary.getLibrary().i1("MTU5Mw==");
	}

	ZhuanZhangHangneiDialogListener(ZhuanZhangHangnei hangnei) {
		this.hangnei = hangnei;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		hangnei.payeeIndex = which;
		hangnei.refreshView();
	}

}
