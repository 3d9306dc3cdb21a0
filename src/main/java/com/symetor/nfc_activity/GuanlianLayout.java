/*
 * Vertical layout built in code that holds an icon, a status line and a tip line, from top to
 * bottom; c_wm is a public field that callers fill, and the constructor leaves it null.
 */
package com.symetor.nfc_activity;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 关联悬浮窗：图标、状态文字和提示文字，c_wm 为所在的窗口管理器
 */
public class GuanlianLayout extends LinearLayout {
	public ImageView guanlianLogo;
	public TextView guanlianWhat;
	public TextView guanlianTip;
	public WindowManager c_wm;

	public GuanlianLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		guanlianLogo = new ImageView(context);
		guanlianWhat = new TextView(context);
		guanlianTip = new TextView(context);
		addView(guanlianLogo);
		addView(guanlianWhat);
		addView(guanlianTip);
	}
}
