/*
 * Dialog button handler that dismisses the dialog, opens CreateGesturePasswordActivity, and
 * finishes ForgetPWD so that pressing back does not return to it.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;
import android.content.Intent;

import com.edog.ELibrary;
import com.symetor.lock.CreateGesturePasswordActivity;

class ForgetPwdDialogClickListener implements DialogInterface.OnClickListener{

	final ForgetPWD activity;

	static { ELibrary.getLibrary().i1("MTQ0Nw=="); }
	
	ForgetPwdDialogClickListener(ForgetPWD activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity, CreateGesturePasswordActivity.class));
		activity.finish();
	}
}
