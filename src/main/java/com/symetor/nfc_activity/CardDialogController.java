/*
 * Lets a screen show, update and hide one reusable card dialog. The first showDialog builds the
 * dialog and attaches the key listener; later calls only change the texts. Every show registers
 * the stored callback again and restarts the animations.
 */
package com.symetor.nfc_activity;

import android.content.Context;
import android.widget.TextView;

import com.edog.ELibrary;

public class CardDialogController {
	private Context context;
	private boolean visible = false;
	public CardDialogBuilder dialogBuilder;
	public CardDialog dialog;
	protected DialogCallback callback;

	static {
        ELibrary.getLibrary().i1("MTc5Nw==");
	}
	
	public CardDialogController(Context context, DialogCallback callback) {
        this.context = context;
        this.callback = callback;
	}

	public boolean isVisible() {
        return visible;
	}
	
	/**
	 * Works only after the first showDialog; before that dialog is null and the flag is dropped.
	 */
	public void setCancelable(boolean flag) {
		if (dialog != null) {
			dialog.setCancelable(flag);
		}
	}

	/**
	 * 显示弹出框；关闭按钮关闭它并回调callback
	 */
	public void showDialog(String title, String message, String btnText) {
		if (dialog == null) {
			dialogBuilder = new CardDialogBuilder(context);
			dialogBuilder.setButtonTexts(title, message, btnText);
			dialog = dialogBuilder.create();
			dialog.setOnKeyListener(new CardDialogKeyListener(this));
		} else {
			dialogBuilder.show(title, message, btnText);
		}
		dialog.setCallback(callback);
		dialog.show();
		dialogBuilder.startEnterAnimation();
		visible = true;
	}

	public void hideDialog() {
		if (dialogBuilder != null) {
			dialogBuilder.dismiss();
		}
		visible = false;
	}

	/**
	 * Changes only the middle line, and does nothing before the first showDialog.
	 */
	public void showMessage(String message) {
		if (dialog != null) {
			((TextView) dialog.findViewById(R.id.card_dialog_message)).setText(message);
		}
	}
}
