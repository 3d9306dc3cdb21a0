/*
 * Gathers static helpers taking strings, numbers or an Activity. The class holds no state between
 * calls. FormatCardno splits a card number into space-separated groups of four characters.
 */
package com.symetor.hce.PBOCHCE.util;

import android.app.Activity;

import com.edog.ELibrary;

import java.util.List;

public class UtilTool {

	static {
        ELibrary.getLibrary().i1("MTIyNQ==");
    }

	public static boolean isObejctEmpty(Object a) {
		return false;
	}

	public static String getIntentExtrasStringValue(Activity activity, String key) {
		return null;
	}

	public static int getIntentExtrasIntValue(Activity activity, String key) {
		return 0;
	}

	public static Double getIntentExtrasDoubletValue(Activity activity, String key) {
		return null;
	}

	// 卡号每4位加一个空格，null时为空串
	public static String FormatCardno(String CardNo) {
		// A null number gives an empty string rather than an exception; an empty number also gives
		// "".
		if (CardNo == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < CardNo.length(); i++) {
			// A space goes before each index that is a positive multiple of 4: "123456789" becomes
			// "1234 5678 9", and a short last group gets no trailing space.
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(CardNo.charAt(i));
		}
		return sb.toString();
	}

	public static String FormatID(String IDNo) {
		return null;
	}

	private static String deleteSpace(String String) {
		return null;
	}

	public static String FormatMoney(String Money) {
		return null;
	}

	public static int moneyToInt(String Money_old)
	{
		return 0;
	}
	
	public static byte[] intToByte(int i) {
		return null;
	}

	public static String getDateTime() {
		return null;
	}

	public static List<String> getDateTimeBoth() {
		return null;
	}

	public static int getCardType(String Cardno) {
		return 0;
	}

	public static String doubleToValue(double _value) {
		return null;
	}
	
	public static String doubleStringToValue(String value_old) {
		return null;
	}
	
	public static String FormatAndHideCardNo(String cardNo)
	{
		return null;
	}

	public static String cal(String a, String b, String op){
		return null;
	}

}
