package com.symetor.keyboard.Activity;

import com.edog.ELibrary;

import unnamed.CardStateListener;


/**
 * Card state callbacks tied to one MainActivity instance, fixed at construction.
 */
class MainCardStateListener implements CardStateListener {

	final MainActivity activity;

	static {
		ELibrary.getLibrary().i1("MTI1MQ==");
	}

	MainCardStateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getShowState(boolean isShow) {
	}

	@Override
	public void getPlain(String result) {
		// 键盘收起时的输入内容
		activity.str = result;
	}
}
