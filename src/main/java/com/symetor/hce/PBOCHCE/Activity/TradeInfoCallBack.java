/*
 * Receives the trade log query result for HCETradeLogActivity and turns each group string into a
 * list item through the activity's fullData. It then installs a fresh adapter with those items. A
 * failure whose description equals CardTradeLogImpl.ERRORMSG is handled as an empty log.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.widget.Toast;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.adapter.TransDetailAdapter;
import com.symetor.hce.PBOCHCE.bean.CardTradeLogBean;
import com.symetor.hce.PBOCHCE.manager.CardTradeLogImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.TransLogItem;

/**
 * 交易明细查询回调（HCETradeLogActivity持有）：每条记录填成一项，交给列表显示
 */
class TradeInfoCallBack implements CallbackAggregation.QueryTradeLogInfo {
	final HCETradeLogActivity activity;

	TradeInfoCallBack(HCETradeLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CardTradeLogBean cardTradeLogBean) {
		List<TransLogItem> items = new ArrayList<TransLogItem>();
		if (cardTradeLogBean.getGroups() != null) {
			for (String group : cardTradeLogBean.getGroups()) {
				// Fields inside a group are separated by '|', which is escaped because split takes
				// a regular expression.
				items.add(HCETradeLogActivity.fullData(activity, group.split("\\|")));
			}
		}
		HCETradeLogActivity.setDatasList(activity, items);
		// A new adapter is built for every result, so earlier items are replaced rather than
		// appended.
		HCETradeLogActivity.setTdadapter(activity, new TransDetailAdapter(activity, items));
		HCETradeLogActivity.getListView(activity).setAdapter(HCETradeLogActivity.getTdadapter(activity));
		HCETradeLogActivity.setOpmPageNoData(activity, cardTradeLogBean.getOpm_page_no_data());
	}

	@Override
	public void onFailure(String resDes) {
		// 没有记录时服务返回CardTradeLogImpl.ERRORMSG：清空列表
		if (CardTradeLogImpl.ERRORMSG.equals(resDes)) {
			onSuccess(new CardTradeLogBean());
		}
		Toast.makeText(HCETradeLogActivity.getContext(activity), CardTradeLogImpl.ERRORMSG.equals(resDes) ? "暂无交易记录" : resDes, Toast.LENGTH_SHORT).show();
	}
}
