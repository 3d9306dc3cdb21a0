/*
 * Lists the transaction log of a read bank card. TradeRecordHandler is set as NFChandler.
 * showTrades closes the prompt and fills the list from the static BaseReadCardThread.tradeLog. On
 * failure it shows a tap-again message and an empty list.
 */
package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.edog.ELibrary;

/**
 * 查询交易记录
 *
 */
public class TradeRecord extends NFCBaseActivity {

	static {
        ELibrary.getLibrary().i1("MTc5MQ==");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_record);
		// 初始化界面标题信息
		initTitle();
		NFChandler = new TradeRecordHandler(this);
	}

	/**
	 * 读卡结果：成功时列出卡上的交易日志（新的在前），失败时提示重新贴卡
	 */
	void showTrades(boolean read) {
		closeNFCdialog();
		TextView tip = (TextView) findViewById(R.id.tx_paybytype);
		ArrayList<String> rows = new ArrayList<String>();
		if (read) {
			for (String[] trade : BaseReadCardThread.tradeLog) {
				// Each entry needs at least three fields; a row prints field 0, then 2, then 1,
				// with 元 after field 1.
				rows.add(trade[0] + "  " + trade[2] + "  " + trade[1] + "元");
			}
			tip.setText("卡号：" + info.getCardNumber() + (rows.isEmpty() ? "\n卡上没有交易记录" : ""));
		} else {
			tip.setText("读卡失败，请将银行IC卡重新贴在手机背面");
		}
		((ListView) findViewById(R.id.trade_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	
	@Override
	protected void initTitle() {
		super.initTitle();
		// 基类onCreate中调用时还没有布局
		TextView titleView = (TextView) findViewById(R.id.tip_txt);
		// The detail listener is bound only by a call made after setContentView.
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
