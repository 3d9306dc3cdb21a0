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
     * Only back while the keyboard shows is consumed; other keys go on to the view's own handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 键盘打开时返回键先关闭键盘
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboard.isShow()) {
            keyboard.hideKeyboard((EditText) v);
            return true;
        }
        return false;
    }
}
