/*
 * One callback for all key presses; Key.performClick ignores the boolean it returns.
 */
package com.symetor.keyboard.keys;

/**
 * 按键监听：text为键送出的字符，功能键为null
 */
public interface OnKeysListener {
	public boolean onKey(Key key, int keyCode, String text);
}
