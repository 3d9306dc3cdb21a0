/*
 * Click listener holding the transfer screen and a PopupwindowWithAuthorXiugai; onClick has an
 * empty body, so taps on the view it is attached to do nothing.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.symetor.mobilepay.ui.common.PopupwindowWithAuthorXiugai;
import com.edog.ELibrary;

class ZhuanZhangHangneiPopupListener implements View.OnClickListener {
	final ZhuanZhangHangnei hangnei;
	private final PopupwindowWithAuthorXiugai popupWindow;

	static {
		ELibrary.getLibrary().i1("MTU5NA==");
	}

	ZhuanZhangHangneiPopupListener(ZhuanZhangHangnei hangnei,
			PopupwindowWithAuthorXiugai popupWindow) {
		this.hangnei = hangnei;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View view) {
	}
}
