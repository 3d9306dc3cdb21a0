/*
 * Runnable holding a ZhuanZhangHangneiPopupListener and a PopupwindowWithAuthorXiugai; run has no
 * body, so running it on any thread has no effect.
 */
package com.symetor.mobilepay;

import com.symetor.mobilepay.ui.common.PopupwindowWithAuthorXiugai;
import com.edog.ELibrary;

class ZhuanZhangHangneiPopupTask implements Runnable {
	final ZhuanZhangHangneiPopupListener clickListener;
	private final PopupwindowWithAuthorXiugai popupWindow;

	static {
		ELibrary.getLibrary().i1("MTU5NQ==");
	}

	ZhuanZhangHangneiPopupTask(ZhuanZhangHangneiPopupListener clickListener,
			PopupwindowWithAuthorXiugai popupWindow) {
		this.clickListener = clickListener;
		this.popupWindow = popupWindow;
	}

	@Override
	public void run() {
	}
}
