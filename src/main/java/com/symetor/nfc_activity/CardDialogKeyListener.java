/*
 * Key listener that consumes no key: returning false leaves every key to the dialog's default
 * handling, so Back follows the dialog's cancelable setting.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.edog.ELibrary;

/**
 * OnKeyListener
 */
class CardDialogKeyListener implements DialogInterface.OnKeyListener {
	final CardDialogController controller;

	static {
        ELibrary.getLibrary().i1("MTc5OA==");
	}

	CardDialogKeyListener(CardDialogController cd) {
        controller = cd;
	}

	@Override
	public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        return false;
	}

}
