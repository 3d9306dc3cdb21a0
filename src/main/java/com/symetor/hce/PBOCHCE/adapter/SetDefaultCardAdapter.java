/*
 * List adapter that shows one inflated card row per DefaultCardBean and reuses recycled rows. The
 * list is held by reference, so changes made to it appear after notifyDataSetChanged.
 */
package com.symetor.hce.PBOCHCE.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.Activity.SetDefaultCardActivity;
import com.symetor.mobilepay.R;

import java.util.List;

/**
 * 卡列表：每行显示卡种、卡号、昵称，默认支付卡标出“默认”
 */
public class SetDefaultCardAdapter extends BaseAdapter {
	protected Context context;
	/**
	 * Protected so YunpayCardListAdapter can swap in a new list.
	 */
	protected List<SetDefaultCardActivity.DefaultCardBean> list;

	public SetDefaultCardAdapter(Context context, List<SetDefaultCardActivity.DefaultCardBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows as empty, but getItem and getView still expect the list to be
		// non-null.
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
			// A row is inflated only when no recycled row is given; every field is rewritten
			// below, so reused rows show no stale text.
			convertView = LayoutInflater.from(context).inflate(R.layout.hce_card_item, parent, false);
		}
		SetDefaultCardActivity.DefaultCardBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.card_type)).setText(bean.cardType == null ? "" : bean.cardType.toString());
		((TextView) convertView.findViewById(R.id.card_no)).setText(bean.cardNo);
		((TextView) convertView.findViewById(R.id.card_nickname)).setText(bean.nickName == null ? "" : bean.nickName);
		((TextView) convertView.findViewById(R.id.card_default)).setText(bean.bDefaultCard ? "默认" : "");
		return convertView;
	}
}
