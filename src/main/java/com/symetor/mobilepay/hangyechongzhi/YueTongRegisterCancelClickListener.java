/*
 * Click handler that finishes the registration activity on any tap, whatever view was clicked.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class YueTongRegisterCancelClickListener implements View.OnClickListener {

    final YueTongRegister register;

    static {
        ELibrary.getLibrary().i1("MTY0NA==");
    }

    YueTongRegisterCancelClickListener(YueTongRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        register.finish();
    }

}
