/*
 * Static dialog helpers whose parameters carry a title and message, a card number, balance or
 * CardInfo, a transaction result, the Activity to show on, and a Handler with a retValue code.
 */
package com.symetor.nfc_activity;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

/**
 * 对话框工具类
 *
 */
public class CardDialogs {
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgyNw==");
	}
	
	/**
	 * Here the transaction result is a String, whereas showCardDialogWithFlag takes it as a
	 * boolean.
	 */
	public static void showCardDialog(String title, String message, String cardNumber, String balance, CardInfo cardInfo, String transRet, Activity activity, Handler handler, int retValue) {
		
	}
	
	public static void showCardDialogWithFlag(String title, String message, String cardNumber, String balance, CardInfo cardInfo, boolean transRet, Activity activity, Handler handler, int retValue) {
		
	}
	
	/**
	 * Takes the message before the title, unlike the other helpers, plus a cancelValue string.
	 */
	@SuppressWarnings("unused")
	public static void showMessageDialog(String message, String title, Activity activity, Handler handler, int retValue, String cancelValue) {
		
	}
	
	public static void showCardInfoDialog(String title, String bankServiceName, String mobilePhone, CardInfo cardInfo, Activity activity, Handler handler, int retValue) {
		
	}
	
	private static String formatValue(String value) {
		return null;
	}
	
	private static String formatFlag(boolean transRet) {
		return null;
	}
}
