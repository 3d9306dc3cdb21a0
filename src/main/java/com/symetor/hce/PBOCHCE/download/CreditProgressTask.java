/*
 * Raises CreditModel.progress by one every 800 ms on an AsyncTask background thread, up to a
 * ceiling chosen by updateStep, and reports each value to the apply callback on the UI thread. The
 * loop ends only when updateState turns false; after reaching a ceiling it keeps checking without
 * sleeping until updateStep or updateState changes.
 */
package com.symetor.hce.PBOCHCE.download;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

@SuppressLint("NewApi")
class CreditProgressTask extends AsyncTask<Void, Integer, Void> {
	final CreditModel creditModel;

	CreditProgressTask(CreditModel model) {
		creditModel = model;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runProgressLoop(params);
	}

	/**
	 * 改变进度
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		reportProgress(values);
	}

	protected Void runProgressLoop(Void... params) {
		// updateState is volatile, so a change made on the handler's thread is seen on the next
		// pass.
		while (creditModel.updateState) {
			// 模拟进度递增
			switch (creditModel.updateStep) {
			case 1010:
				// The check is <= 10, so 10 is still raised once more and stage 1010 stops at 11;
				// stages 1002 and 1003 likewise stop at 61 and 91.
				if (creditModel.progress <= 10) {
					++creditModel.progress;
					publishProgress(creditModel.progress);
					try {
						// At 800 ms per step, climbing from 0 to 11 takes about 9 seconds.
						Thread.sleep(800);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					break;
				}
				break;
			case 1001:
				if (creditModel.progress <= 30) {
					++creditModel.progress;
					publishProgress(creditModel.progress);
					try {
						Thread.sleep(800);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					break;
				}
				break;
			case 1002:
				if (creditModel.progress <= 60) {
					++creditModel.progress;
					publishProgress(creditModel.progress);
					try {
						Thread.sleep(800);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					break;
				}
				break;
			case 1003:
				if (creditModel.progress <= 90) {
					++creditModel.progress;
					publishProgress(creditModel.progress);
					try {
						Thread.sleep(800);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					break;
				}
				break;
			case 1004:
				if (creditModel.progress < 99) {
					++creditModel.progress;
					publishProgress(creditModel.progress);
					try {
						Thread.sleep(800);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					break;
				}
				break;
			}
		}
		return null;
	}

	protected void reportProgress(Integer... values) {
		super.onProgressUpdate(values);
		// values[0] is the value runProgressLoop published; the callback is the one set by the
		// latest applyCreditCard.
		creditModel.applyCardCallBack.onProgress(values[0]);
	}
}
