package com.symetor.mobilepay.erweima;

import android.view.View;

import com.edog.ELibrary;

/**
 * Keeps the ATM screen it was built for; each click forwards the tapped view.
 */
class ErWeiMaScanOKAtmDriveClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTU0NQ==");
	}
	final ErWeiMaScanOK_atmDrive atmDriveScreen;

	ErWeiMaScanOKAtmDriveClickListener(ErWeiMaScanOK_atmDrive atmDriveScreenx) {this.atmDriveScreen = atmDriveScreenx;}

	public void onClick(View view) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{view});
	}
}
