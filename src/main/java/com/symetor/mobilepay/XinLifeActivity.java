/*
 * Lists offers for the city shown in the subtitle. Entries from the xinlife_items array whose city
 * field is a prefix of the subtitle text become rows of titles. Tapping the subtitle opens
 * CitySelectActivity, and a city returned from it reloads the list.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.edog.ELibrary;

import java.util.ArrayList;

import unnamed.GlobalInfo;
import unnamed.XinLifeItem;

public class XinLifeActivity extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM0Ng==");
	}

	private ArrayList<XinLifeItem> items = new ArrayList<XinLifeItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinlife);
		initTitleAndBottom();
		title.setText("信生活");
		// 所在城市：首页定位所得，可从城市列表另选
		if (GlobalInfo.city != null) {
			subtitle.setText(GlobalInfo.city);
		}
		subtitle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// onActivityResult does not check this request code, so any RESULT_OK return is
				// read as a city extra.
				myStartActvity(new Intent(XinLifeActivity.this, CitySelectActivity.class), true, 1);
			}
		});
		loadItems();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			subtitle.setText(data.getStringExtra("city"));
			loadItems();
		}
	}

	private void loadItems() {
		// 所选城市的优惠，来自随应用发布的列表（城市|标题|内容|链接）；列表的城市名如城市选择中的“上海”，定位所得为“上海市”
		items.clear();
		for (String entry : getResources().getStringArray(R.array.xinlife_items)) {
			String[] f = entry.split("\\|");
			// Each entry needs at least four fields after splitting on |, or f[3] throws; "a|b|c|"
			// gives only three, because split drops trailing empty fields.
			if (subtitle.getText().toString().startsWith(f[0])) {
				items.add(new XinLifeItem(f[1], f[2], f[3]));
			}
		}
		// 列表每行显示一项的标题
		ArrayList<String> titles = new ArrayList<String>();
		for (XinLifeItem item : items) {
			titles.add(item.title);
		}
		((ListView) findViewById(R.id.xinlife_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		((ListView) findViewById(R.id.xinlife_list)).setOnItemClickListener(new XinLifeItemClickListener(this, items));
	}
}
