package com.symetor.keyboard;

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

    @Override
    public void sendText(String text) {
    }

    @Override
    public void sendFun(String fun) {
    }

    @Override
    public void sendshift() {
    }
}
