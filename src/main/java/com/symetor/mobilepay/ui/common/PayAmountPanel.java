package com.symetor.mobilepay.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The panel that holds the payment amount views, placed in layouts.
 */
public class PayAmountPanel extends LinearLayout {

	public PayAmountPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
