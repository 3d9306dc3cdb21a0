/*
 * Detail page for one offer. The title bar and content text come from the title and content intent
 * extras.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.TextView;

import com.edog.ELibrary;

public class XinLifeDetail extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM0Nw==");
	}

	int[] valueArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinlife_detail);
		initTitleAndBottom();
		// 信生活一项的标题与内容
		title.setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.xinlife_content)).setText(getIntent().getStringExtra("content"));
	}

}
