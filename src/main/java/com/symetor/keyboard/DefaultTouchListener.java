package com.symetor.keyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

class DefaultTouchListener implements View.OnTouchListener {
    final Keyboard keyboard;

    static {
        ELibrary.getLibrary().i1("MTI2MA==");
    }

    DefaultTouchListener(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Returning false leaves the touch to the EditText's own handling as well.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点击输入框时打开键盘
        if (event.getAction() == MotionEvent.ACTION_UP && !keyboard.isShow()) {
            keyboard.showKeyboard((EditText) v);
        }
        // returning true here would keep the text cursor from moving
        return false;
    }
}
