/*
 * Dialog button listener that only dismisses its dialog, for any button, and leaves the
 * ChongZhiXiuGai screen open.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class ChongZhiXiuGaiDialogListener implements DialogInterface.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTQxNA==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiDialogListener(ChongZhiXiuGai c) {
		chongZhiXiuGai = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
