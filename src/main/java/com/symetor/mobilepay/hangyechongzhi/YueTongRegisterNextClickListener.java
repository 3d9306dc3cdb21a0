/*
 * Click listener tied to the registration activity. Its onClick body is empty, so a tap does
 * nothing.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class YueTongRegisterNextClickListener implements View.OnClickListener {

    final YueTongRegister register;

    static {
        ELibrary.getLibrary().i1("MTY0MA==");
    }

    YueTongRegisterNextClickListener(YueTongRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {}

}
