/*
 * Save handler for the number-password screen. Checks run in order: the old-password field must
 * match owner.oldPassword when one is set, the new entry must be non-empty, and both new entries
 * must match. Each failure shows a toast and returns. On success it stores the entry under PWD,
 * sets or removes PWD_TYPE according to the switch, then finishes the screen.
 */
package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

import unnamed.CardSettingsStore;

class PasswordSettingSaveClickListener implements android.view.View.OnClickListener
{
    final PasswordSetting owner;

    private final EditText firstInput;

    private final EditText secondInput;

    private final CardSettingsStore settingsStore;

    static
    {
        ELibrary.getLibrary().i1("MTU2Ng==");
    }

    PasswordSettingSaveClickListener(PasswordSetting setting, EditText edittext, EditText edittext1, CardSettingsStore store)
    {
        super();
        owner = setting;
        firstInput = edittext;
        secondInput = edittext1;
        settingsStore = store;
    }

    @Override
    public void onClick(android.view.View view)
    {
        // 未加密输入，输入框里即是明文
        String first = firstInput.getText().toString();
        String second = secondInput.getText().toString();
        EditText oldInput = (EditText) owner.findViewById(R.id.pwd_set_old);
        // A null oldPassword skips this check entirely.
        if (owner.oldPassword != null && !owner.oldPassword.equals(oldInput.getText().toString())) {
            // attempts counts wrong old passwords and mismatched entries, but not empty ones.
            owner.attempts++;
            oldInput.setText("");
            owner.showMyToast("原密码错误");
            return;
        }
        // Only the first field is tested for emptiness; an empty second field then fails the match
        // check.
        if (first.length() == 0) {
            owner.showMyToast("请输入数字密码");
            return;
        }
        if (!first.equals(second)) {
            owner.attempts++;
            secondInput.setText("");
            owner.showMyToast("两次输入的密码不一致");
            return;
        }
        owner.newPassword = first;
        settingsStore.setConfigure("PWD", first);
        // 开关打开时用数字密码解锁
        if (owner.enabled) {
            settingsStore.setConfigure("PWD_TYPE", "0");
        } else {
            // 开关关闭：下次启动不再要求解锁
            settingsStore.removeValue("PWD_TYPE");
        }
        owner.showMyToast("密码设置成功");
        owner.finish();
    }
}
