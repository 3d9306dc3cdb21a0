package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.symetor.mobilepay.ui.common.PopupwindowWithAuthorXiugai;
import com.edog.ELibrary;

class ZhuanZhangHangneiHandler extends Handler {
	final ZhuanZhangHangnei hangnei;
	private final PopupwindowWithAuthorXiugai popupWindow;
	private final Button button;

	static {
		ELibrary.getLibrary().i1("MTU5Ng==");
	}

	/**
	 * Messages are handled on the constructing thread's Looper, which must exist; widget changes
	 * need that to be the main thread.
	 */
	ZhuanZhangHangneiHandler(ZhuanZhangHangnei hangnei,
			PopupwindowWithAuthorXiugai popupWindow, Button button) {
		this.hangnei = hangnei;
		this.popupWindow = popupWindow;
		this.button = button;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
