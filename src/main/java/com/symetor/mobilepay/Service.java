/*
 * Shows a paged feature introduction. Each line of the describe_text resource becomes a TextView
 * page in a ViewPager, the subtitle shows a page counter, and a row of dots marks the current
 * page. showPage moves the pager and repaints the counter and dots; swipes reach it through the
 * page-change listener, while the prev, next and done views have their own listener classes.
 */
package com.symetor.mobilepay;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edog.ELibrary;

import java.util.ArrayList;

public class Service extends BaseActivity {
	static {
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
		setContentView(R.layout.service);
		initTitleAndBottom();
		initViews();
	}

	private void initViews() {
		rootView = findViewById(R.id.service_root);
		viewPager = (ViewPager) findViewById(R.id.service_pager);
		footerView = findViewById(R.id.service_footer);
		// title and subtitle are set by initTitleAndBottom, so onCreate must call that before
		// initViews or these fields are null.
		titleView = title;
		subtitleView = subtitle;
		bottomView = (TextView) findViewById(R.id.service_done);
		titleView.setText("功能介绍");
		// 每项功能一页
		pageViews = new ArrayList<View>();
		// A three-line resource yields three pages; text with no newline still yields one page,
		// because split then returns the whole string.
		for (String line : getString(R.string.describe_text).split("\n")) {
			TextView page = new TextView(this);
			page.setText(line);
			page.setPadding(24, 24, 24, 24);
			pageViews.add(page);
		}
		viewPager.setAdapter(new ServicePagerAdapter(this, pageViews));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		// 页码圆点：当前页一种颜色，其余一种颜色
		dotNormal = new ColorDrawable(Color.LTGRAY);
		dotSelected = new ColorDrawable(Color.BLUE);
		LinearLayout dots = (LinearLayout) findViewById(R.id.service_dots);
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView dot = new ImageView(this);
			dot.setLayoutParams(new LinearLayout.LayoutParams(16, 16));
			// The dots start without a drawable. The showPage(0) call at the end of this method
			// paints them, so it must stay after this loop.
			dots.addView(dot);
		}
		findViewById(R.id.service_prev).setOnClickListener(new ServiceClickListener(this));
		findViewById(R.id.service_next).setOnClickListener(new ServiceTapListener(this));
		bottomView.setOnClickListener(new ServiceSubmitListener(this));
		showPage(0);
	}

	/**
	 * 翻到第page页（超出范围时不动），更新页码和圆点
	 */
	void showPage(int page) {
		// An index below 0 or equal to the size, such as 3 with three pages, is dropped, so the
		// counter never goes past N/N.
		if (page < 0 || page >= pageViews.size()) {
			return;
		}
		viewPager.setCurrentItem(page);
		// The counter is 1-based: index 0 of five pages reads 1/5.
		subtitleView.setText((page + 1) + "/" + pageViews.size());
		LinearLayout dots = (LinearLayout) findViewById(R.id.service_dots);
		for (int i = 0; i < dots.getChildCount(); i++) {
			((ImageView) dots.getChildAt(i)).setImageDrawable(i == page ? dotSelected : dotNormal);
		}
	}


}
