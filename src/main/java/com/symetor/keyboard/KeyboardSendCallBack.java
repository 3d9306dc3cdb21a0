/*
 * Adapts the key window's callback to Keyboard. Text goes to sendText, and the names delete,
 * finish, cancel and shiftSys map to the matching Keyboard actions; any other name is ignored.
 */
package com.symetor.keyboard;

import com.edog.ELibrary;

import unnamed.SendMessageCallBack;

class KeyboardSendCallBack implements SendMessageCallBack {
    final Keyboard keyboard;

    static {
        ELibrary.getLibrary().i1("MTI2NA==");
    }

    KeyboardSendCallBack(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void sendText(String text) {
        keyboard.sendText(text);
    }

    @Override
    public void sendFun(String fun) {
        if ("delete".equals(fun)) {
            keyboard.sendDelete();
        } else if ("finish".equals(fun)) {
            keyboard.sendFinish();
        } else if ("cancel".equals(fun)) {
            keyboard.close();
        } else if ("shiftSys".equals(fun)) {
            keyboard.sendShiftSys();
        }
    }

    /**
     * Shift needs no action on the Keyboard side.
     */
    @Override
    public void sendshift() {
    }
}
