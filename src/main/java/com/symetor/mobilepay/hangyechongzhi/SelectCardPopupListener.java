/*
 * A CommonProgressCallback tied to a SelectCardActivityXiuGai. onProgress receives a percent value
 * and does nothing with it.
 */
package com.symetor.mobilepay.hangyechongzhi;

import com.symetor.mobilepay.ui.common.CommonProgressCallback;
import com.edog.ELibrary;

class SelectCardPopupListener implements CommonProgressCallback {

    static {
        ELibrary.getLibrary().i1("MTYyMg==");
    }

    SelectCardPopupListener(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int percent) {
    }

    final SelectCardActivityXiuGai activity;
}
