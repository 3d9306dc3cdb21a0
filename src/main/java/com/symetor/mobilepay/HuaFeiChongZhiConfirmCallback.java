/*
 * Secure-input listener for HuaFeiChongZhiConfirm that keeps the entered plain text as the
 * password; the confirm button requires it to be 6 characters long.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class HuaFeiChongZhiConfirmCallback implements CardStateListener{

	final HuaFeiChongZhiConfirm activity;

	static { ELibrary.getLibrary().i1("MTQ1OA=="); }
	
	HuaFeiChongZhiConfirmCallback(HuaFeiChongZhiConfirm activity) {
		this.activity = activity;
	}

	@Override
	public void getShowState(boolean show) {
		
	}

	@Override
	public void getPlain(String plain) {
		// 键盘关闭时输入的密码
		activity.password = plain;
	}
}
