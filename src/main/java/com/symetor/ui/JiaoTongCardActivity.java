package com.symetor.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;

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
		ArrayList<String> cards = new ArrayList<String>(new TreeSet<String>(CardNameTable.cardNames.values()));
		((ListView) findViewById(R.id.jiaotong_list)).setAdapter(
				new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cards));
	}
}
