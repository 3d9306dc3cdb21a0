/*
 * Click handler that calls requestCode with an app info and three strings. All four values are
 * captured when the listener is built, so a click sends those values and not anything typed later.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.symetor.nfc.bean.HangYeAppInfo;
import com.edog.ELibrary;

class YueTongRegisterInfoClickListener implements View.OnClickListener {

    final YueTongRegister register;
    
    private final HangYeAppInfo info;

    private final String text1;
    private final String text2;
    private final String text3;

    static {
        ELibrary.getLibrary().i1("MTY0MQ==");
    }

    /**
     * Whatever is passed in here is what requestCode later receives; it is not read again at click
     * time.
     */
    YueTongRegisterInfoClickListener(YueTongRegister register, HangYeAppInfo info, String str, String str2, String str3) {
        this.register = register;
        this.info = info;
        this.text1 = str;
        this.text2 = str2;
        this.text3 = str3;
    }

    @Override
    public void onClick(View view) {
        register.requestCode(info, text1, text2, text3);
    }

}
