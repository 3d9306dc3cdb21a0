/*
 * Opens a chooser listing the screen's payeeList and sends the tapped index to
 * ZhuanZhangHangneiDialogListener; the list must hold strings for toArray, and an empty list gives
 * an empty chooser.
 */
package com.symetor.mobilepay;

import android.app.AlertDialog;
import android.view.View;

import com.edog.ELibrary;

class ZhuanZhangHangneiClickListener implements View.OnClickListener {
	final ZhuanZhangHangnei hangnei;

	static {
		ELibrary.getLibrary().i1("MTU5Mg==");
	}

	ZhuanZhangHangneiClickListener(ZhuanZhangHangnei hangnei) {
		this.hangnei = hangnei;
	}

	@Override
	public void onClick(View view) {
		// 选择收款人
		new AlertDialog.Builder(hangnei).setTitle("选择收款人")
				.setItems(hangnei.payeeList.toArray(new String[0]), new ZhuanZhangHangneiDialogListener(hangnei)).show();
	}
}
