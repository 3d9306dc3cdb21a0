/*
 * Stand-in for the bank's phone security kit (PhoneKitManage), outside code that can't be had. The
 * e-cash charge screen creates one for itself and uses nothing of it; this stand-in keeps the
 * activity it was made for.
 */
package com.symetor.nfc_activity;

import android.app.Activity;

public class PhoneKitManage {
	private final Activity activity;

	public PhoneKitManage(Activity activity) {
		this.activity = activity;
	}
}
