/*
 * Click handler that calls confirmCode with an app info and three strings. These are fixed when
 * the listener is built and not read again when it is clicked.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.symetor.nfc.bean.HangYeAppInfo;
import com.edog.ELibrary;

class YueTongRegisterInfoConfirmListener implements View.OnClickListener {

    final YueTongRegister register;
    
    private final HangYeAppInfo info;

    private final String text1;
    private final String text2;
    private final String text3;

    static {
        ELibrary.getLibrary().i1("MTY0Mg==");
    }

    /**
     * Rebuild this listener whenever the values should change, because the stored fields are
     * final.
     */
    YueTongRegisterInfoConfirmListener(YueTongRegister register, HangYeAppInfo info, String str, String str2, String str3) {
        this.register = register;
        this.info = info;
        this.text1 = str;
        this.text2 = str2;
        this.text3 = str3;
    }

    @Override
    public void onClick(View view) {
        register.confirmCode(info, text1, text2, text3);
    }

}
