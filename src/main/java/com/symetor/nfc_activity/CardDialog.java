package com.symetor.nfc_activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.edog.ELibrary;

/**
 * 卡片处理弹出窗口
 */
public class CardDialog extends Dialog {
	/**
	 * Static, so shared by every CardDialog. Each new CardDialogBuilder resets it to null, and a
	 * closed dialog lets go of its own.
	 */
	public static DialogCallback callback = null;

	private DialogCallback ownCallback = null;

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
		ownCallback = cb;
		callback = cb;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (ownCallback != null) {
			callback = ownCallback;
		}
	}

	/**
	 * The close button and Back call the shared callback just after dismissing, so it is let go
	 * only after that, unless the dialog shows again.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (!isShowing() && callback == ownCallback) {
					callback = null;
				}
			}
		});
	}
}
