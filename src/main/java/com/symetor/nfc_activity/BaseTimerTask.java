/*
 * Timer task that re-enables a button; the change is posted to the button's UI thread because the
 * timer runs on its own thread.
 */
package com.symetor.nfc_activity;

import android.widget.Button;

import java.util.TimerTask;

/**
 * 定时恢复按钮：到时在界面线程中重新启用按钮
 */
class BaseTimerTask extends TimerTask {
	final Button button;

	BaseTimerTask(Button button) {
		this.button = button;
	}

	@Override
	public void run() {
		button.post(new Runnable() {
			public void run() {
				button.setEnabled(true);
			}
		});
	}
}
