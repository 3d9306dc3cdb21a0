package com.symetor.mobilepay.ui.common;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A popup window that screens show for picking an account or amount.
 */
public class PopupwindowWithAuthor extends PopupWindow {

	public PopupwindowWithAuthor(Context context) {
		super(context);
	}
}
