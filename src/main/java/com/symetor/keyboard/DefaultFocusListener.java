/*
 * Routes focus changes on a bound field to the shared Keyboard. Gaining focus shows the custom
 * keyboard for that field, and losing focus hides it.
 */
package com.symetor.keyboard;

import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

class DefaultFocusListener implements View.OnFocusChangeListener {
    final Keyboard keyboard;

    static {
        ELibrary.getLibrary().i1("MTI1OQ==");
    }

    DefaultFocusListener(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 获得焦点打开键盘，失去焦点关闭
        if (hasFocus) {
            keyboard.show((EditText) v);
        } else {
            keyboard.hide((EditText) v);
        }
    }
}
