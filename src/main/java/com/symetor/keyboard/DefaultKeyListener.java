package com.symetor.keyboard;

import android.view.KeyEvent;
import android.view.View;

import com.edog.ELibrary;

class DefaultKeyListener implements View.OnKeyListener {
    final Keyboard keyboard;

    static {
        ELibrary.getLibrary().i1("MTI2MQ==");
    }

    DefaultKeyListener(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Returning false never consumes a key, so the view's default key handling still runs.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
