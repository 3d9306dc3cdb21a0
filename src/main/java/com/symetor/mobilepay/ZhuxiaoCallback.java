/*
 * Keyboard listener for the card cancellation screen: getPlain stores the entered card PIN in
 * Zhuxiao.pin, and show-state changes are ignored.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class ZhuxiaoCallback implements CardStateListener {
	final Zhuxiao zhuxiao;

	static {
		ELibrary.getLibrary().i1("MTYwMg==");
	}

	ZhuxiaoCallback(Zhuxiao zhuxiao) {
		this.zhuxiao = zhuxiao;
	}

	@Override
	public void getPlain(String plain) {
		// 键盘关闭时输入的卡密码
		zhuxiao.pin = plain;
	}

	@Override
	public void getShowState(boolean state) {
	}

}
