/*
 * Static helpers that join strings and hide the soft keyboard.
 */
package com.symetor.nfc_activity;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 字符串拼接与收起输入法
 */
public class Tool {

	/**
	 * Joins the parts in array order with no separator; a null element appears as "null".
	 */
	public static String append(String[] parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			sb.append(part);
		}
		return sb.toString();
	}

	/**
	 * 收起输入框的系统输入法
	 */
	public static void closeKeybord(EditText editText, Activity activity) {
		// A null input field is ignored.
		if (editText == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags of 0 hide the keyboard even if it was opened explicitly.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
