/*
 * Forwards the download outcome to the activity's main Handler as bare message codes, 1 on finish
 * and 3 on failure, and drops the failure text.
 */
package com.symetor.mobilepay;

import unnamed.DownloadListener;

/**
 * 证书下载的结果交给LoadingActivity的主线程
 */
class LoadingDownloadListener implements DownloadListener {

	final LoadingActivity activity;

	LoadingDownloadListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.mainHandler.sendEmptyMessage(1);
	}

	@Override
	public void onFailed(String message) {
		activity.mainHandler.sendEmptyMessage(3);
	}
}
