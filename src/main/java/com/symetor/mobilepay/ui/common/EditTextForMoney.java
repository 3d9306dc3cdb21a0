package com.symetor.mobilepay.ui.common;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input field for an amount of money: it takes digits and a decimal point.
 */
public class EditTextForMoney extends EditText {

	public EditTextForMoney(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}
}
