/*
 * Reopens the custom keyboard when the user taps a field that already has focus but whose keyboard
 * is closed, for example after Back. A first tap is left to the focus listener, and returning
 * false lets the field still handle the touch.
 */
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

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 已有焦点的输入框再点一下重新打开键盘（没有焦点时由焦点监听打开）
        if (event.getAction() == MotionEvent.ACTION_UP && v.hasFocus() && !keyboard.isShow()) {
            keyboard.show((EditText) v);
        }
        // returning true here would keep the text cursor from moving
        return false;
    }
}
