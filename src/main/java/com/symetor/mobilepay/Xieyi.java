/*
 * Agreement screen that shows the new-card text when the type extra is "2" and the existing-card
 * text for any other value or none. It replaces the title-bar setup with its own back and title
 * binding.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.edog.ELibrary;

public class Xieyi extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM0NQ==");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xieyi);
		initTitleAndBottom();
		// type："1"已有卡开通的协议，"2"新申请卡的协议
		boolean newCard = "2".equals(getIntent().getStringExtra("type"));
		((TextView) findViewById(R.id.xieyi_text)).setText(newCard ? R.string.xieyi_new_card : R.string.xieyi_old_card);
	}
	
	@Override
	protected void initTitleAndBottom() {
		back = (ImageButton) findViewById(R.id.back);
		// Only back and title are bound here; the superclass version is replaced, not called.
		back.setOnClickListener(new XieyiClickListener(this));
		title = (TextView) findViewById(R.id.title);
		title.setText("协议");
	}
 

}
