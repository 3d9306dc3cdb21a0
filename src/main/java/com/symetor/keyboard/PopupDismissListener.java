/*
 * Forwards the popup's dismiss to Keyboard.dismissed, which undoes the content scroll and reports
 * the hidden state.
 */
package com.symetor.keyboard;

import android.widget.PopupWindow;

import com.edog.ELibrary;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final Keyboard keyboard;

    static {
        ELibrary.getLibrary().i1("MTI2Mw==");
    }

    PopupDismissListener(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onDismiss() {
        keyboard.dismissed();
    }
}
