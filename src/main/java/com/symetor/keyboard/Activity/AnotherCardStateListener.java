/*
 * Callback handed to Another's keyboard. It logs each open and close, and copies the text reported
 * on close into Another.str, where the button's toast reads it.
 */
package com.symetor.keyboard.Activity;

import com.edog.ELibrary;
import com.symetor.keyboard.mylog;

import unnamed.CardStateListener;


class AnotherCardStateListener implements CardStateListener {

	final Another another;

	static {
		ELibrary.getLibrary().i1("MTI0Nw==");
	}

	AnotherCardStateListener(Another another) {
		this.another = another;
	}

	@Override
	public void getShowState(boolean isShow) {
		mylog.e(isShow ? "键盘打开" : "键盘关闭");
	}

	@Override
	public void getPlain(String result) {
		// 键盘收起时的输入内容
		another.str = result;
	}

}
