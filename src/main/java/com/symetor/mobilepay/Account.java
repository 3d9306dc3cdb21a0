/*
 * Lists each stored card with its balance, and below that each card's most recent trade date; both
 * lists are rebuilt on every onResume. loadCards reads the cards from HCECardModel and picks a
 * display name, filling titles in step with cardItems. loadRecords then reuses titles by position,
 * so it must run after loadCards. queryBalances sends one balance request per card and updates
 * that card's row when the reply arrives. Tapping a card opens ChongZhi with that card's number
 * and name.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.db.HCECardModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountItem;
import unnamed.CardSettingsStore;
import unnamed.GlobalInfo;
import unnamed.PlatformActionHelper;

public class Account extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTMxNg==");
	}

	ListView cardList, recordList;
	/**
	 * cardItems, and titles below, are indexed in the order returned by
	 * HCECardModel.getAllCardList. Entry i in each belongs to the same card.
	 */
	ArrayList<AccountItem> cardItems = new ArrayList<>();
	CardSettingsStore adapter;
	ArrayList<AccountItem> recordItems = new ArrayList<>();
	ArrayList<String> titles = new ArrayList<>();
	LinearLayout emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account);
		initTitleAndBottom();
		title.setText("账户余额");
		cardList = (ListView) findViewById(R.id.account_card_list);
		recordList = (ListView) findViewById(R.id.account_record_list);
		emptyLayout = (LinearLayout) findViewById(R.id.account_empty);
		// Built from lib, which BaseActivity.onCreate creates, so it has to come after
		// super.onCreate.
		adapter = new CardSettingsStore(this, lib);
		// 点选一张卡：圈存到这张卡的电子现金
		cardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Account.this, ChongZhi.class);
				// position indexes cardItems directly because the list's adapter wraps that same
				// list.
				intent.putExtra("cardNo", cardItems.get(position).getCardNo());
				intent.putExtra("cardName", cardItems.get(position).getName());
				myStartActvity(intent, false, 0);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCards();
		// loadRecords reads titles by position, so this has to follow loadCards.
		loadRecords();
		queryBalances();
		// 没有卡时显示空页面
		emptyLayout.setVisibility(cardItems.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 各卡的余额；卡名取设置库中保存的名称，没有时取昵称
	 */
	private void loadCards() {
		cardItems.clear();
		titles.clear();
		for (HCECardModel card : HCECardModel.getAllCardList(this)) {
			String name = card.Acc_NickName;
			// A stored row, after decrypting its "value" column, replaces the nickname from the
			// card model.
			Cursor c = adapter.queryConfigure(card.CARDNO_5A);
			if (c.moveToNext()) {
				name = adapter.decrypt(c.getString(c.getColumnIndex("value")));
			}
			c.close();
			// A null or empty name becomes "", so the list never shows the word "null".
			titles.add(TextUtils.isEmpty(name) ? "" : name);
			// The row starts with the card model's stored amount. queryBalances replaces it once
			// the bank replies.
			cardItems.add(new AccountItem(titles.get(titles.size() - 1), card.CARDNO_5A, card.Acc_Amount));
		}
		cardList.setAdapter(new ArrayAdapter<AccountItem>(this, android.R.layout.simple_list_item_1, cardItems));
	}

	/**
	 * 向银行查询各卡账户的余额，应答到后显示在卡片列表中
	 */
	private void queryBalances() {
		for (int i = 0; i < cardItems.size(); i++) {
			// The row index is captured now because the reply arrives later on this handler.
			final int index = i;
			final AccountItem item = cardItems.get(i);
			String requestData = "<TX_CODE>BALANCE</TX_CODE><CARD_NO>" + item.getCardNo() + "</CARD_NO>";
			PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, requestData, null, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Replies whose status is not "0" are dropped. Replies for an index the list
					// no longer has are also dropped: for example, three queries are sent and a
					// resume then reloads only two cards.
					if (!"0".equals(PlatformActionHelper.replyStatus(msg)) || index >= cardItems.size()) {
						return;
					}
					try {
						// The expected reply is {"response":[{"balance":...}]}. A missing balance
						// key gives "" through optString.
						String balance = new JSONObject(String.valueOf(msg.obj)).getJSONArray("response").getJSONObject(0).optString("balance");
						cardItems.set(index, new AccountItem(item.getName(), item.getCardNo(), balance));
						((ArrayAdapter<?>) cardList.getAdapter()).notifyDataSetChanged();
					} catch (JSONException e) {
						// 应答报文不对时保留原值
					}
				}
			});
		}
	}

	/**
	 * 各卡最近一次交易的日期
	 */
	private void loadRecords() {
		recordItems.clear();
		int i = 0;
		// Reads the card list again and assumes the same order as loadCards. i counts every card,
		// including those with no date, so titles.get(i) stays matched. Example: card A without a
		// date and card B with one uses titles[1] for B.
		for (HCECardModel card : HCECardModel.getAllCardList(this)) {
			if (!TextUtils.isEmpty(card.RECENT_TRADE_DATE)) {
				recordItems.add(new AccountItem(titles.get(i), card.CARDNO_5A, card.RECENT_TRADE_DATE));
			}
			i++;
		}
		recordList.setAdapter(new ArrayAdapter<AccountItem>(this, android.R.layout.simple_list_item_1, recordItems));
	}
}
