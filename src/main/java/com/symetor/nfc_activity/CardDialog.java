package com.symetor.nfc_activity;

import android.app.Dialog;
import android.content.Context;

import com.edog.ELibrary;

/**
 * 卡片处理弹出窗口
 */
public class CardDialog extends Dialog {
	/**
	 * Static, so shared by every CardDialog. Each new CardDialogBuilder resets it to null.
	 */
	public static DialogCallback callback = null;

	static {
        ELibrary.getLibrary().i1("MTc5NA==");
	}

	/**
	 * 构造方法
	 */
	public CardDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setCallback(DialogCallback cb) {
		callback = cb;
	}
}
