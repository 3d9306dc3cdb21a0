package com.symetor.hce.PBOCHCE;

/**
 * YunpayHBApp starts in USER_PRESENT.
 */
public enum YunpayHBApp$ScreenState{ SCREEN_ON, SCREEN_OFF, USER_PRESENT };
