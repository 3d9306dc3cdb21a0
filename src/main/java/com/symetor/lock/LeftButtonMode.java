/*
 * Label resource and enabled flag for the setup screen's left button. updateStep applies both, and
 * onClick acts only on Retry and Cancel.
 */
package com.symetor.lock;

import com.symetor.mobilepay.R;

enum LeftButtonMode {
	Cancel(android.R.string.cancel, true), 
	CancelDisabled(android.R.string.cancel, false), 
	Retry(
			R.string.str_lock_button_retry, 
			true), 
	RetryDisabled(
			R.string.str_lock_button_retry, 
			false), 
	Gone(-1, false);

	final int labelRes;
	final boolean enabled;

	LeftButtonMode(int textId, boolean enable) {
		this.labelRes = textId;
		this.enabled = enable;
	}
}
