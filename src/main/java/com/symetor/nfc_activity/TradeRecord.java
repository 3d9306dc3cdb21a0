package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.TextView;

import com.edog.ELibrary;

/**
 * 查询交易记录
 *
 */
public class TradeRecord extends NFCBaseActivity {

	static {
        // Runs once when the class loads, before any instance.
        ELibrary.getLibrary().i1("MTc5MQ==");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_record);
		// 初始化界面标题信息
		initTitle();
	}

	
	@Override
	protected void initTitle() {
		super.initTitle();
		// 基类onCreate中调用时还没有布局
		TextView titleView = (TextView) findViewById(R.id.tip_txt);
		if (titleView != null) {
			titleView.setText("交易记录");
			findViewById(R.id.trade_detail).setOnClickListener(new TradeRecordClickListener(this));
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
}
