package com.symetor.keyboard.Activity;

import android.content.Intent;

import com.edog.ELibrary;


/**
 * Screen event callbacks bound to one MainActivity and one Intent, both fixed at construction.
 */
class MainScreenStateListener implements ScreenStateListener {

	final MainActivity activity;

	private final Intent intent;

	static {
		ELibrary.getLibrary().i1("MTI1Mg==");
	}

	MainScreenStateListener(MainActivity phoneGapActivity, Intent intent) {
		this.activity = phoneGapActivity;
		this.intent = intent;
	}

	@Override
	public void onScreenUser() {
	}

	@Override
	public void onScreenOn() {
	}

	@Override
	public void onScreenOff() {
	}
}
