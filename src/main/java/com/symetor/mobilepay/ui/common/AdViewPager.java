/*
 * setItems takes parallel lists of banners and links and installs a new adapter. resume posts
 * NextPage every PAGE_DELAY milliseconds when there are at least two banners; NextPage advances
 * with wrap-around and reposts itself. Detaching from the window removes the pending post, and a
 * click opens the link stored in the page's tag.
 */
package com.symetor.mobilepay.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import unnamed.BannerItem;

/**
 * The home-page banner: one image page per banner, turning to the next page every few seconds.
 * A click on a banner with a link opens the link in the app's WebBrowser screen.
 */
public class AdViewPager extends ViewPager {

	/**
	 * Milliseconds between page turns.
	 */
	private static final long PAGE_DELAY = 4000;

	private ArrayList<BannerItem> items = new ArrayList<BannerItem>();
	private ArrayList<String> links = new ArrayList<String>();
	private Handler handler = new Handler();
	private Runnable nextPage = new NextPage();

	public AdViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * links.get(i) is the address behind items.get(i); an empty one means no link.
	 */
	public void setItems(ArrayList<BannerItem> items, ArrayList<String> links) {
		this.items = items;
		this.links = links;
		// A new adapter makes the pager take the new item count, but it does not start the timer;
		// resume has to be called.
		setAdapter(new BannerAdapter());
	}

	/**
	 * (Re)starts turning the pages.
	 */
	public void resume() {
		// Removing first keeps repeated resume calls from stacking posts, which would turn pages
		// faster.
		handler.removeCallbacks(nextPage);
		// With zero or one banner there is no turning, which also keeps NextPage from taking a
		// modulo by zero.
		if (items.size() > 1) {
			handler.postDelayed(nextPage, PAGE_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(nextPage);
		super.onDetachedFromWindow();
	}

	private class NextPage implements Runnable {
		@Override
		public void run() {
			// With 3 banners and page 2 showing, (2 + 1) % 3 = 0, so the pager wraps back to the
			// first page.
			setCurrentItem((getCurrentItem() + 1) % items.size());
			// Reposting keeps the loop going until removeCallbacks stops it.
			handler.postDelayed(this, PAGE_DELAY);
		}
	}

	private class BannerAdapter extends PagerAdapter implements View.OnClickListener {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key object.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView page = new ImageView(getContext());
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setImageBitmap(items.get(position).getImage());
			// When links is shorter than items, the extra pages get "" and a click on them does
			// nothing.
			page.setTag(position < links.size() ? links.get(position) : "");
			page.setOnClickListener(this);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public void onClick(View page) {
			String link = (String) page.getTag();
			// Null or empty means no link; otherwise the WebBrowser screen is opened by class name
			// with the link in "url".
			if (link != null && link.length() > 0) {
				Intent intent = new Intent();
				intent.setClassName(getContext(), "com.symetor.mobilepay.WebBrowser");
				intent.putExtra("url", link);
				getContext().startActivity(intent);
			}
		}
	}
}
