package com.symetor.hce.PBOCHCE.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.TransLogItem;

/**
 * 交易明细列表的适配器：每行显示日期、金额和说明
 */
public class TransDetailAdapter extends BaseAdapter {
	protected Context context;
	protected List<TransLogItem> list;

	public TransDetailAdapter(Context context, List<TransLogItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		TransLogItem item = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.tradeDate + "  " + item.tradeAmount);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.tradeDesc);
		return convertView;
	}
}
