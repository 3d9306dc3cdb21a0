package com.symetor.nfc_activity;

import android.content.Context;

import com.edog.ELibrary;

/**
 * Owns the popup builder and dialog, plus the callback given at construction.
 */
public class CardDialogController {
	private Context context;
	/**
	 * Starts false before any dialog has been shown.
	 */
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
        return false;
	}
	
	public void setCancelable(boolean flag) {
	}

	public void showDialog(String title, String message, String btnText) {
	}

	public void hideDialog() {
	}

	public void showMessage(String message) {
	}
}
