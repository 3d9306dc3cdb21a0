package com.symetor.mobilepay.erweima;

import com.symetor.mobilepay.BaseActivity;

/**
 * 二维码取款（ATM）确认。Nothing starts this screen yet; only its listeners name it.
 */
public class ErWeiMaScanOK_atmDrive extends BaseActivity {
}
