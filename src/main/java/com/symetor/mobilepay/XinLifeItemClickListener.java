/*
 * Opens XinLifeDetail with the tapped item's title and content, taken from the list given at
 * construction rather than from the adapter.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import unnamed.XinLifeItem;

/**
 * Item-click listener of the 信生活 list: a tapped item opens its XinLifeDetail.
 */
class XinLifeItemClickListener implements AdapterView.OnItemClickListener {
	final XinLifeActivity activity;
	private final List<XinLifeItem> items;

	XinLifeItemClickListener(XinLifeActivity activity, List<XinLifeItem> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes this list directly, so the list must line up with the adapter's rows in
		// both order and size.
		XinLifeItem item = items.get(position);
		activity.myStartActvity(new Intent(activity, XinLifeDetail.class).putExtra("title", item.title).putExtra("content", item.content), false, 0);
	}
}
