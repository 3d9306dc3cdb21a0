package com.symetor.mobilepay.gif;

/**
 * gif解码 状态监听
 *
 */
public interface GifStateListener {
	/**
	 * 解码状态改变
	 * @param mode: gif View 显示模式
	 * @param code：当前返回码
	 */
	public void onStateChanged(boolean mode, int code);
}
