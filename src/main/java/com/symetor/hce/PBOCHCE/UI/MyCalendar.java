/*
 * A plain DatePicker subclass that is created in code with only a context.
 */
package com.symetor.hce.PBOCHCE.UI;

import android.content.Context;
import android.widget.DatePicker;

/**
 * 选择日期的日历控件（HCESelectDataActivity的开始、结束日历）
 */
public class MyCalendar extends DatePicker {

	public MyCalendar(Context context) {
		super(context);
	}
}
