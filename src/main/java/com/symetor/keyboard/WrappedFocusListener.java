package com.symetor.keyboard;

import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

class WrappedFocusListener implements View.OnFocusChangeListener {
    final Keyboard keyboard;
    /**
     * The listener that was on the field before bind; it is kept here rather than lost.
     */
    private final View.OnFocusChangeListener originListener;

    static {
        ELibrary.getLibrary().i1("MTI2Mg==");
    }

    WrappedFocusListener(Keyboard keyboard, View.OnFocusChangeListener listener) {
        this.keyboard = keyboard;
        originListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            keyboard.showKeyboard((EditText) v);
        } else {
            keyboard.hideKeyboard((EditText) v);
        }
        originListener.onFocusChange(v, hasFocus);
    }
}
