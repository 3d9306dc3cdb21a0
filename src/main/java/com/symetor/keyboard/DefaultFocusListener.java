package com.symetor.keyboard;

import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

class DefaultFocusListener implements View.OnFocusChangeListener {
    final Keyboard keyboard;

    static {
        // Runs once, when the class is first loaded.
        ELibrary.getLibrary().i1("MTI1OQ==");
    }

    DefaultFocusListener(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 得到焦点打开键盘，失去焦点关闭
        if (hasFocus) {
            keyboard.showKeyboard((EditText) v);
        } else {
            keyboard.hideKeyboard((EditText) v);
        }
    }
}
