package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.edog.ELibrary;

import java.util.ArrayList;

import unnamed.XinLifeItem;

public class XinLifeActivity extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM0Ng==");
	}

	/**
	 * Created empty with each instance, so it starts non-null.
	 */
	private ArrayList<XinLifeItem> items = new ArrayList<XinLifeItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinlife);
		initTitleAndBottom();
		title.setText("信生活");
		loadItems();
	}

	private void loadItems() {
		// 列表每行显示一项的标题
		ArrayList<String> titles = new ArrayList<String>();
		for (XinLifeItem item : items) {
			titles.add(item.title);
		}
		((ListView) findViewById(R.id.xinlife_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		((ListView) findViewById(R.id.xinlife_list)).setOnItemClickListener(new XinLifeItemClickListener(this, items));
	}
}
