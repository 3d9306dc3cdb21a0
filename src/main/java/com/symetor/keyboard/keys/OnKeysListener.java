package com.symetor.keyboard.keys;

/**
 * 按键事件：text为要输入的字符，功能键的text为null，按keyCode处理
 */
public interface OnKeysListener {
	boolean onKey(Key key, int keyCode, String text);
}
