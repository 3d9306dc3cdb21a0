package com.symetor.mobilepay;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.edog.ELibrary;

import java.util.ArrayList;

/**
 * Paged screen: the pager shows pageViews, and tab icons, dots and backgrounds each come as a
 * normal and a selected pair.
 */
public class Service extends BaseActivity {
	static {
		// Runs once when the class is initialized, before any instance exists.
		ELibrary.getLibrary().i1("MTM0MQ==");
	}
	
	View rootView;
	ViewPager viewPager;
	ArrayList<View> pageViews;
	View footerView;

	Drawable tabNormalIcon;
	Drawable tabSelectedIcon;

	Drawable dotNormal;
	Drawable dotSelected;
	Drawable bgNormal;
	Drawable bgSelected;
	TextView titleView;
	TextView subtitleView;
	TextView bottomView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initViews() {
	}


}
