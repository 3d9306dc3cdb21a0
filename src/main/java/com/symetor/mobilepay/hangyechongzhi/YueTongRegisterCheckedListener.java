/*
 * Checkbox listener that passes each new checked state to the registration activity's setAgreed,
 * whether it is ticked or cleared.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.widget.CompoundButton;

import com.edog.ELibrary;

class YueTongRegisterCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final YueTongRegister register;

    static {
        ELibrary.getLibrary().i1("MTYzOQ==");
    }

    YueTongRegisterCheckedListener(YueTongRegister register) {
        this.register = register;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        register.setAgreed(z);
    }

}
