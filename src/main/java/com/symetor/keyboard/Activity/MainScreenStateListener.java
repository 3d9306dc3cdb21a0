/*
 * Screen-event handler for MainActivity. It toasts when the screen turns on or off; on unlock it
 * finishes the activity and starts it again with the intent it was given.
 */
package com.symetor.keyboard.Activity;

import android.content.Intent;
import android.widget.Toast;

import com.edog.ELibrary;


class MainScreenStateListener implements ScreenStateListener {

	final MainActivity activity;

	private final Intent intent;

	static {
		ELibrary.getLibrary().i1("MTI1Mg==");
	}

	/**
	 * Both values are kept for onScreenUser: the activity is finished, and the intent is what gets
	 * started again.
	 */
	MainScreenStateListener(MainActivity phoneGapActivity, Intent intent) {
		this.activity = phoneGapActivity;
		this.intent = intent;
	}

	@Override
	public void onScreenUser() {
		// 解锁后用原来的intent重新打开本页，之前输入的内容不再留在屏幕上
		activity.finish();
		activity.startActivity(intent);
	}

	@Override
	public void onScreenOn() {
		Toast.makeText(activity, "屏幕点亮", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onScreenOff() {
		Toast.makeText(activity, "屏幕关闭", Toast.LENGTH_SHORT).show();
	}
}
