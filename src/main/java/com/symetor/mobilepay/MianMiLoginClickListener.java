/*
 * Turns on password-free payment below an amount. It parses the amount from the first field,
 * checks the second field against the decrypted PWD setting, and only on a match stores the amount
 * under MIANMI, shows a confirmation toast and finishes the MianMi screen.
 */
package com.symetor.mobilepay;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

import java.math.BigDecimal;

import unnamed.CardSettingsStore;

class MianMiLoginClickListener implements View.OnClickListener
{
    final MianMi owner;

    private final EditText firstInput;

    private final EditText secondInput;

    static
    {
        ELibrary.getLibrary().i1("MTQ4NA==");
    }

    MianMiLoginClickListener(MianMi mi, EditText text, EditText text1)
    {
        owner = mi;
        firstInput = text;
        secondInput = text1;
    }

    @Override
    public void onClick(View view)
    {
        // 免密金额（元）
        BigDecimal amount;
        try {
            // Surrounding spaces are trimmed; an empty or non-numeric entry throws
            // NumberFormatException and stops here with a toast.
            amount = new BigDecimal(firstInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            owner.showMyToast("请输入免密金额");
            return;
        }
        // 用数字密码确认
        CardSettingsStore store = new CardSettingsStore(owner, owner.lib);
        String saved = null;
        Cursor cursor = store.queryConfigure("PWD");
        // Only the first row of the PWD query is used; when there is no row, saved stays null and
        // the user is told to set a password first.
        if (cursor.moveToNext()) {
            saved = store.decrypt(cursor.getString(0));
        }
        cursor.close();
        if (saved == null) {
            owner.showMyToast("请先设置数字密码");
            return;
        }
        if (!saved.equals(secondInput.getText().toString())) {
            // The password field is cleared on a mismatch so the user retypes it, while the amount
            // field keeps its value.
            secondInput.setText("");
            owner.showMyToast("密码错误");
            return;
        }
        // Rounded half-up to two places, so 12.345 is stored as 12.35 and 5 as 5.00.
        store.setConfigure("MIANMI", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        owner.showMyToast("免密支付已开通，" + amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "元以下免密");
        owner.finish();
    }
}
