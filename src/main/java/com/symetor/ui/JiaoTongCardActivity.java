/*
 * Lists the transit card names from CardNameTable; a tap opens recharge for the industry app with
 * the same name, or opens the app list when no app matches.
 */
package com.symetor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;
import com.symetor.mobilepay.hangyechongzhi.AddHangyeYingyongActivity;
import com.symetor.mobilepay.hangyechongzhi.OffLineCharge;
import com.symetor.nfc.bean.HangYeAppFetch;
import com.symetor.nfc.bean.HangYeAppInfo;

import java.util.ArrayList;
import java.util.TreeSet;

import unnamed.CardNameTable;

/**
 * 乘车：交通卡界面，列出本程序认得的交通卡
 */
public class JiaoTongCardActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkStartLegao(getIntent());
		setContentView(R.layout.jiaotong_card);
		initTitleAndBottom();
		// 同名的卡只列一次
		final ArrayList<String> cards = new ArrayList<String>(new TreeSet<String>(CardNameTable.cardNames.values()));
		ListView list = (ListView) findViewById(R.id.jiaotong_list);
		// The TreeSet also sorts the names, so the list appears in natural string order.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cards));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// cards is final so the listener can index it by the tapped position.
				openCard(cards.get(position));
			}
		});
	}

	/**
	 * 点选的交通卡：有它的行业应用时去读卡充值，否则先到行业应用列表里选
	 */
	void openCard(String name) {
		// Apps are fetched from JSON again on every tap and compared by exact name; the first
		// match wins.
		for (HangYeAppInfo info : HangYeAppFetch.fetchFromJSON(this)) {
			if (info.hangyeName.equals(name)) {
				Intent intent = new Intent(this, OffLineCharge.class);
				// The matching app is passed to OffLineCharge as the "hangyeinfo" extra.
				intent.putExtra("hangyeinfo", info);
				myStartActvity(intent, false, 0);
				return;
			}
		}
		// Reached only when no app name matches.
		myStartActvity(new Intent(this, AddHangyeYingyongActivity.class), false, 0);
	}
}
