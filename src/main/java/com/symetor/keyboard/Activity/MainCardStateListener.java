/*
 * Callback for each of MainActivity's keyboards. It logs each open and close, and copies the text
 * reported on close into MainActivity.str, so the last keyboard to close overwrites earlier text.
 */
package com.symetor.keyboard.Activity;

import com.edog.ELibrary;
import com.symetor.keyboard.mylog;

import unnamed.CardStateListener;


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
		mylog.e(isShow ? "键盘打开" : "键盘关闭");
	}

	@Override
	public void getPlain(String result) {
		// 键盘收起时的输入内容
		activity.str = result;
	}
}
