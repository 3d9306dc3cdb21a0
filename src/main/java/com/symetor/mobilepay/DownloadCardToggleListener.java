/*
 * Switch callback that mirrors the toggle into DownloadCard.isDefault, which decides whether a
 * finished download is registered as the default card.
 */
package com.symetor.mobilepay;

import com.symetor.mobilepay.ui.common.SwitchStateCallback;
import com.edog.ELibrary;

class DownloadCardToggleListener implements SwitchStateCallback {

	final DownloadCard activity;

	static { ELibrary.getLibrary().i1("MTQzOQ=="); }
	
	DownloadCardToggleListener(DownloadCard activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(boolean checked) {
		activity.isDefault = checked;
	}
}
