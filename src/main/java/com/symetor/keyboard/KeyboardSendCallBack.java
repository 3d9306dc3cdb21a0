package com.symetor.keyboard;

import android.widget.EditText;

import com.edog.ELibrary;

import unnamed.SendMessageCallBack;

class KeyboardSendCallBack implements SendMessageCallBack {
    final Keyboard keyboard;

    static {
        ELibrary.getLibrary().i1("MTI2NA==");
    }

    /**
     * Each show creates one. KeyboardWindow keeps it in a static field, so the newest replaces the
     * others.
     */
    KeyboardSendCallBack(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * 字符加到输入框末尾；加密时框中显示•，字符交给SafeChars
     */
    @Override
    public void sendText(String text) {
        EditText et = Keyboard.currEt;
        if (et == null || et.getText().length() >= keyboard.MaxLength) {
            return;
        }
        int pos = et.getText().length();
        keyboard.mChars.append(text);
        if (keyboard.encrypt && keyboard.mSafeChars != null) {
            keyboard.mText.append('•');
            keyboard.InputText(text, pos);
            et.append("•");
        } else {
            keyboard.mText.append(text);
            et.append(text);
        }
    }

    @Override
    public void sendFun(String fun) {
        EditText et = Keyboard.currEt;
        if (et == null) {
            return;
        }
        if ("delete".equals(fun)) {
            int length = et.getText().length();
            if (length > 0) {
                et.getText().delete(length - 1, length);
                keyboard.deleteText(length - 1, 1);
                if (keyboard.mText.length() > 0) {
                    keyboard.mText.setLength(keyboard.mText.length() - 1);
                }
                if (keyboard.mChars.length() > 0) {
                    keyboard.mChars.setLength(keyboard.mChars.length() - 1);
                }
            }
        } else if ("finish".equals(fun)) {
            keyboard.mAllEncrypt = keyboard.getEncryptAll();
            keyboard.hideKeyboard(et);
        } else if ("cancel".equals(fun)) {
            keyboard.hideKeyboard(et);
        } else if ("shiftSys".equals(fun)) {
            keyboard.shiftSysKeyboard(et);
        }
    }

    @Override
    public void sendshift() {
    }
}
