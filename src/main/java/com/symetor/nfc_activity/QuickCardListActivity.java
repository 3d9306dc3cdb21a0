/*
 * Lets the user pick one of the cards that NFCBaseActivity holds, and returns the choice to the
 * caller as the "cardinfo" result.
 */
package com.symetor.nfc_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.dependent.common.CardInfo;

import java.util.ArrayList;

/**
 * 选择账户：列出用户的卡，选中后以"cardinfo"返回
 */
public class QuickCardListActivity extends BaseActivity {
	/**
	 * Runs parallel to the list labels, so row i of the list is cards.get(i).
	 */
	private ArrayList<CardInfo> cards = new ArrayList<CardInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> names = new ArrayList<String>();
		// Reads indexes 0, 1, 2 and so on, using the current list size as the next index, until
		// getCardInfo returns null.
		for (CardInfo card = NFCBaseActivity.getCardInfo(0); card != null; card = NFCBaseActivity.getCardInfo(cards.size())) {
			cards.add(card);
			// The label is the number alone when cardName is null; otherwise it is the name, a
			// space, and the number.
			names.add(card.cardName == null ? card.getCardNumber() : card.cardName + " " + card.getCardNumber());
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Returns RESULT_OK with the chosen card, then closes the screen.
				setResult(RESULT_OK, new Intent().putExtra("cardinfo", cards.get(position)));
				finish();
			}
		});
		setContentView(listView);
	}
}
