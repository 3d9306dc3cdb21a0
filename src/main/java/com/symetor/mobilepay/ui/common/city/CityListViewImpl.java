package com.symetor.mobilepay.ui.common.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list that shows the cities, placed in layouts.
 */
public class CityListViewImpl extends ListView {

	public CityListViewImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
