package com.symetor.keyboard;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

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
     * Back while the keyboard shows closes it and is consumed; other keys are left to the view's
     * default key handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboard.isShow()) {
            keyboard.hide((EditText) v);
            return true;
        }
        return false;
    }
}
