/*
 * Card list adapter whose backing list can be replaced after the adapter is created.
 */
package com.symetor.hce.PBOCHCE.adapter;

import android.content.Context;

import com.symetor.hce.PBOCHCE.Activity.SetDefaultCardActivity;

import java.util.List;

/**
 * “我的钱包”卡列表，列表可整体替换
 */
public class YunpayCardListAdapter extends SetDefaultCardAdapter {

	public YunpayCardListAdapter(Context context, List<SetDefaultCardActivity.DefaultCardBean> list) {
		super(context, list);
	}

	public void setList(List<SetDefaultCardActivity.DefaultCardBean> list) {
		// Only swaps the reference; call notifyDataSetChanged afterwards so the list redraws.
		this.list = list;
	}
}
