/*
 * Click handler that finishes the registration activity on any tap, ignoring the clicked view.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class YueTongRegisterClickListener implements View.OnClickListener {

    final YueTongRegister register;

    static {
        ELibrary.getLibrary().i1("MTYzOA==");
    }

    YueTongRegisterClickListener(YueTongRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        register.finish();
    }

}
