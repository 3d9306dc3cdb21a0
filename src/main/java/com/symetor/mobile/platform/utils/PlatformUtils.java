package com.symetor.mobile.platform.utils;

import com.edog.ELibrary;

import java.util.HashMap;

public class PlatformUtils {
	static {
		ELibrary.getLibrary().i1("MTMwOA==");
	}
    public static boolean checkResonseEncoder(HashMap<String, String> hpara, String olang)
    {
        return false;
    }

    public static int checkNoTxcodeType(HashMap<String, String> params)
    {
        return 0;
    }

    public static boolean checkHtmlErrorPage(String html)
    {
        return false;
    }

    public static String retHTMLErrMsg(String html)
    {
        return null;
    }

    public static boolean checkLastFlag(String result)
    {
        return false;
    }

    public static String subStr(String dest)
    {
        return null;
    }

}
