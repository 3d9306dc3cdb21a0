package com.symetor.mobilepay.erweima;

import com.symetor.mobilepay.BaseActivity;

/**
 * 二维码交易结果，二维码有效期倒计时。Nothing starts this screen yet; only its listeners name it.
 */
public class ErWeiMaOK extends BaseActivity {
}
