/*
 * A touch listener bound to a SelectCardActivityXiuGai. onTouch always returns false, so the event
 * is not consumed and the view handles it as usual.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.MotionEvent;
import android.view.View;

import com.edog.ELibrary;

class SelectCardTouchListener implements View.OnTouchListener {

    static {
        ELibrary.getLibrary().i1("MTYxNw==");
    }

    SelectCardTouchListener(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    final SelectCardActivityXiuGai activity;
}
