/*
 * Offers two static helpers around error codes. One takes a code and a fallback message and
 * returns a String; the other receives a String-to-String reply map and returns nothing.
 */
package com.symetor.hce.PBOCHCE.xml;

import android.annotation.SuppressLint;

import com.edog.ELibrary;

import java.util.HashMap;

public class ErrorCodeConvert {
    
    static {
        ELibrary.getLibrary().i1("MTIyNw==");
    }
    

    public static String getErrorMsg(String code, final String errorMsg) {
        return null;
    }

    @SuppressLint("NewApi")
    public static void resetMsg(HashMap<String, String> returnMap) {
    }
}
