package com.symetor.mobilepay.ui.common;

/**
 * Receives a progress value.
 */
public interface CommonProgressCallback {

	void onProgress(int progress);
}
