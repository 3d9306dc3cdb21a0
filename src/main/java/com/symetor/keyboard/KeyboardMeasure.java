/*
 * Scrolls an activity's content up while a keyboard of assumed height covers the bottom of the
 * screen, then scrolls it back, all through static state. initView must run first to set the
 * keyboard height and the extra margin. showkeyboard and hidekeyboard are paired by the isShow
 * flag, so repeated shows keep the first adjust and a hide without a show does nothing.
 */
package com.symetor.keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

public class KeyboardMeasure {
	private static boolean isShow = false;
	public static int currAdjust = 0;
	private static int addHeight = 0;
	private static Handler adjustHandler;
	public static int keyboardHeight = 0;
	private static int count = 0;
	private static long TIME_LATE = 200;
	private static DisplayMetrics mDm = null;
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	public KeyboardMeasure() {
	}

	/**
	 * 打开键盘时调整布局
	 * 
	 * @param view
	 *            输入框
	 */
	public static void showkeyboard(EditText view) {
		if (!isShow) {
			// Computed only on the first show; while isShow is set, further calls keep the
			// existing scroll.
			currAdjust = getAdjustValue(view);
			// A field with enough room below gives a negative value, which is clamped to 0 so the
			// content never scrolls down.
			currAdjust = currAdjust < 0 ? 0 : currAdjust;
			adjustLayout(view, currAdjust);
			isShow = true;
		}
	}

	/**
	 * 关闭键盘时恢复布局
	 * 
	 * @param et
	 */
	public static void hidekeyboard(EditText et) {
		if (isShow) {
			restoreLayout(et, currAdjust);
			isShow = false;
			currAdjust = 0;
		}
	}

	/**
	 * 调整布局
	 * 
	 * @param view
	 * @param adjust
	 */
	private static void adjustLayout(View view, int adjust) {
		View root = ((Activity) view.getContext()).getWindow()
				.getDecorView().findViewById(android.R.id.content);
		// Example: adjust 500 with addHeight 20 scrolls the content up by 520, and restoreLayout
		// then scrolls by −520.
		root.scrollBy(0, adjust > 0 ? adjust + addHeight : adjust);
	}

	/**
	 * 恢复根布局的原始位置
	 * 
	 * @param view
	 * @param adjust
	 */
	private static void restoreLayout(View view, int adjust) {
		View root = ((Activity) view.getContext()).getWindow()
				.getDecorView().findViewById(android.R.id.content);
		root.scrollBy(0, adjust <= 0 ? -adjust : -adjust - addHeight);
	}

	/**
	 * 获取需要调整的距离
	 * 
	 * @param view
	 * @return
	 */
	private static int getAdjustValue(EditText view) {
		Activity activity = (Activity) view.getContext();
		Window window = activity.getWindow();

		ViewGroup root = (ViewGroup) window.getDecorView().findViewById(
				android.R.id.content);
		int height = root.getHeight();
		int positionWithoutAdjust = calcViewPositionWithoutAdjust(view);
		int spaceBelow = height - (positionWithoutAdjust + view.getHeight());
		int diff = keyboardHeight - spaceBelow;

		return diff;
	}

	private static int calcViewPositionWithoutAdjust(View view) {
		ViewGroup root = (ViewGroup) ((Activity) view.getContext()).getWindow()
				.getDecorView().findViewById(android.R.id.content);
		View rootChild0 = root.getChildAt(0);
		// Using the first child as the reference means a scroll already applied to the content
		// does not change the result.
		return getViewTopAndLeftScreen(view)
				- getViewTopAndLeftScreen(rootChild0);
	}

	private static int getViewTopAndLeftScreen(View view) {
		int[] l = new int[2];
		view.getLocationOnScreen(l);
		return l[1];
	}

	/**
	 * 初始化屏幕尺寸和键盘高度
	 * 
	 * @param context
	 */
	public static void initView(Context context) {
		mDm = new DisplayMetrics();
		mDm = context.getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = mDm.widthPixels;
		screenHeight = mDm.heightPixels;
		keyboardHeight = screenHeight * 2 / 5;
		// The cast binds to density before the multiply, so a density of 2.75 gives 2 × 10 = 20
		// px.
		addHeight = (int) mDm.density * 10;
	}

}
