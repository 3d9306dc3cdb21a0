/*
 * Holds a key and a value, plus an optional map of extras.
 */
package com.symetor.mobilepay.hangyechongzhi;

import java.util.HashMap;

/**
 * 方便用键值对称呼信息
 */

public class HangYeKeyValue {

    String key;
    String value;
    HashMap<String, String> extras;


    public HangYeKeyValue(String mkey, String mvalue) {
	this.key = mkey;
	this.value = mvalue;
	// The two-argument form leaves extras null, so readers must check for null before using the
	// map.
	extras = null;
    }


    public HangYeKeyValue(String mkey, String mvalue, HashMap<String, String> mextras) {
	this.key = mkey;
	this.value = mvalue;
	extras = mextras;
    }

}
