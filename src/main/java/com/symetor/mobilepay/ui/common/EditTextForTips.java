package com.symetor.mobilepay.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input field placed in layouts (the transfer amount).
 */
public class EditTextForTips extends EditText {

	public EditTextForTips(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
