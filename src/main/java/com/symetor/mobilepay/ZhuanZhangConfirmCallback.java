/*
 * Keyboard listener on the transfer confirm screen: getPlain stores the entered password in
 * ZhuanZhangConfirm.password, and show-state changes are ignored.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class ZhuanZhangConfirmCallback implements CardStateListener {
	final ZhuanZhangConfirm confirm;

	static {
		ELibrary.getLibrary().i1("MTU4OQ==");
	}

	ZhuanZhangConfirmCallback(ZhuanZhangConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public void getPlain(String plain) {
		// 键盘关闭时输入的密码
		confirm.password = plain;
	}

	@Override
	public void getShowState(boolean state) {
	}

}
