/*
 * Dialog click listener that holds the ChongZhiXiuGaiProgressListener it was built with; its
 * onClick takes no action for any button.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class ChongZhiXiuGaiProgressDialogListener implements
		DialogInterface.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTQyNw==");
		}
	
	final ChongZhiXiuGaiProgressListener listener;

	ChongZhiXiuGaiProgressDialogListener(ChongZhiXiuGaiProgressListener c) {
		listener = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
