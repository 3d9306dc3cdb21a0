package com.symetor.hce;

/**
 * The values accepted by setHCEPayMode and returned by getHCEPayMode.
 */
public enum YunpayHBInterface$PayMode { PAYMODEL_MANUAL, PAYMODEL_SCREEN_ON, PAYMODEL_SCREEN_PRESENDT };
