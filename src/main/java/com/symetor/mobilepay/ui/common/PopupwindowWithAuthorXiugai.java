package com.symetor.mobilepay.ui.common;

import android.content.Context;

/**
 * The revised (修改) PopupwindowWithAuthor, used by the revised screens.
 */
public class PopupwindowWithAuthorXiugai extends PopupwindowWithAuthor {

	public PopupwindowWithAuthorXiugai(Context context) {
		super(context);
	}
}
