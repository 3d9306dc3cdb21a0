/*
 * Adapter for trade log rows, built on the two-line built-in list layout.
 */
package com.symetor.hce.PBOCHCE.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.TransLogItem;

/**
 * 交易明细列表的适配器：每行显示日期、金额和说明
 */
public class TransDetailAdapter extends ArrayAdapter<TransLogItem> {

	public TransDetailAdapter(Context context, List<TransLogItem> list) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass first fills text1 with the item's toString. The two lines below then
		// overwrite both text views with the date and amount, and with the description.
		View row = super.getView(position, convertView, parent);
		TransLogItem item = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(item.tradeDate + "  " + item.tradeAmount);
		((TextView) row.findViewById(android.R.id.text2)).setText(item.tradeDesc);
		return row;
	}
}
