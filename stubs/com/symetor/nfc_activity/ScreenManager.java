/*
 * Stand-in for the bank's screen-block library (ScreenManager: bLock / closeBlockCCB), outside code
 * that can't be had. The screens take the block while they show account data and release it when
 * they close; callers guard every call against the class being absent. This stand-in keeps which
 * activity holds the block, under which action, and forgets both when the block is released.
 */
package com.symetor.nfc_activity;

import android.app.Activity;

public class ScreenManager {
	private static Activity blockedActivity;
	private static String blockAction;

	public static void bLock(Activity activity, String action) {
		blockedActivity = activity;
		blockAction = action;
	}

	public static void closeBlockCCB() {
		blockedActivity = null;
	}

	public static void closeBlockCCB2() {
		blockAction = null;
	}
}
