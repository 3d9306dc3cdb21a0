/*
 * Pager adapter that serves a fixed list of prebuilt views to the Service screen's ViewPager; each
 * page object is the view itself.
 */
package com.symetor.mobilepay;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.edog.ELibrary;

import java.util.ArrayList;

class ServicePagerAdapter extends PagerAdapter {
	final Service service;
	ArrayList<View> views;

	static {
		ELibrary.getLibrary().i1("MTU3OQ==");
	}

	public ServicePagerAdapter(Service service, ArrayList views) {
		this.service = service;

		// A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
		if (views != null)
			this.views = views;
		else
			this.views = new ArrayList<>();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view at that position from the container; the view stays in the list for
		// reuse.
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Because instantiateItem returns the view itself, identity comparison is enough to match
		// a page to its view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

}
