/*
 * Three no-argument callbacks; an implementer must supply all three, even ones it ignores.
 */
package com.symetor.keyboard.Activity;

/**
 * 屏幕状态回调：亮屏、灭屏、解锁
 */
public interface ScreenStateListener {
	public void onScreenOn();

	public void onScreenOff();

	public void onScreenUser();
}
