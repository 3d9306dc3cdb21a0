/*
 * Label resource and enabled flag for the setup screen's right button. updateStep applies both,
 * onClick reacts to Continue, Confirm and Ok, and the disabled modes are shown greyed out.
 */
package com.symetor.lock;

import com.symetor.mobilepay.R;

enum RightButtonMode {
	Continue(
			R.string.str_lock_button_continue,
			true), 
	ContinueDisabled(
			R.string.str_lock_button_continue,	
			false), 
	Confirm(R.string.str_lock_button_confirm,	
			true), 
	ConfirmDisabled(R.string.str_lock_button_confirm,	
			false), 
	Ok(android.R.string.ok, 
			true);

	final int labelRes;
	final boolean enabled;

	RightButtonMode(int textId, boolean enable) {
		this.labelRes = textId;
		this.enabled = enable;
	}
}
