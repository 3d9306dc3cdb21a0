package com.symetor.mobilepay;

/**
 * Told when a card application has finished.
 */
public interface ApplyCardCallback {
	void onApplyFinished();
}
