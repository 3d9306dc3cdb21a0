package com.symetor.mobilepay.erweima;

import com.symetor.mobilepay.BaseActivity;

/**
 * 二维码交易：读卡、输密码。Nothing starts this screen yet; only its listeners name it.
 */
public class ErWeiMa_xiugai extends BaseActivity {
}
