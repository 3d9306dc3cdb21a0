package com.symetor.hce.PBOCHCE.BaseActivity;

/**
 * 云闪付各界面的基类，沿用应用的公共界面基类
 */
public class BaseActivity extends com.symetor.mobilepay.BaseActivity {
}
