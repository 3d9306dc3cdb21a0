/*
 * Turns key presses from the key layout into calls on the current SendMessageCallBack.
 * showKeyboard only stores the callback in a static field, so every instance forwards to whichever
 * callback was set last, and onKey needs a prior showKeyboard call. Keys with text are sent as
 * text; keys without text are mapped by event type to named functions.
 */
package com.symetor.keyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.symetor.keyboard.keys.Key;
import com.symetor.keyboard.keys.LetterKey;
import com.symetor.keyboard.keys.OnKeysListener;

import unnamed.SendMessageCallBack;

public class KeyboardWindow implements
		com.symetor.keyboard.keys.OnKeysListener {

	private static Context mContext;
	private DisplayMetrics mDm;
	private String version = "V1.0";
	private boolean isShow = false;
	private WindowManager.LayoutParams mWmParams;
	private static KeyboardWindow mThis = null;
	private static PopupWindow mPopup;
	public static KeyBoardViewMain mMainKeyLayout;
	public static int popHeight;
	private static int popupWidth;
	private EditText currEt = null;
	private OnKeysListener mOnKeysListerner;

	private BroadcastReceiver broadcastRe = null;

	static SendMessageCallBack mSendMessageCallBack;
	public static boolean flag = true;

	public void showKeyboard(SendMessageCallBack call) {
		mSendMessageCallBack = call;
	}

	public String getVersion() {
		return version;
	}

	public void setTextSize(int type) {
		LetterKey.textsize = type;
	}

	@Override
	public boolean onKey(Key key, int eventType, String text) {
		// Stays true for handled keys; only unmapped keys return false after sendshift.
		boolean res = true;
		if (null != text) {
			mSendMessageCallBack.sendText(text);
		} else {
			switch (eventType) {
			case KeyEvent.KEYCODE_SHIFT_LEFT:// 切换系统键盘
				// flag is false after a switch or cancel and true after finish.
				flag = false;
				mSendMessageCallBack.sendFun("shiftSys");
				break;
			case KeyEvent.KEYCODE_ENTER:
				flag = true;
				mSendMessageCallBack.sendFun("finish");
				break;
			case KeyEvent.KEYCODE_DEL:
				mSendMessageCallBack.sendFun("delete");
				break;
			case KeyEvent.KEYCODE_BACK:
				flag = false;
				mSendMessageCallBack.sendFun("cancel");
				break;
			case 7:// 完成
				flag = true;
				mSendMessageCallBack.sendFun("finish");
				break;
			default:
				mSendMessageCallBack.sendshift();
				res = false;
			}
		}
		return res;
	}

	long UpcaseTime = 0;

}
