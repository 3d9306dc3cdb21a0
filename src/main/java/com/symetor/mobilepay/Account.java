package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.edog.ELibrary;

import java.util.ArrayList;

import unnamed.AccountItem;
import unnamed.CardSettingsStore;

public class Account extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTMxNg==");
	}

	ListView cardList, recordList;
	ArrayList<AccountItem> cardItems = new ArrayList<>();
	CardSettingsStore adapter;
	ArrayList<AccountItem> recordItems = new ArrayList<>();
	ArrayList<String> titles = new ArrayList<>();
	LinearLayout emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	}

	@Override
	protected void onResume() {
		
	}

	private void loadCards() {
	}

	private void loadRecords() {
	}
}
