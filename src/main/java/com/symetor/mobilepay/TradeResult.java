/*
 * Result page after a card is opened. It builds a two-line text from the FpanNo and DpanNo intent
 * extras, shows it, and closes on the confirm button or the back key.
 */
package com.symetor.mobilepay;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.keyboard.Keyboard;
import com.edog.ELibrary;

import java.util.List;

public class TradeResult extends BaseActivity implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTM0Mw==");
	}
	private Context context;
	private EditText amountInput;
	private Keyboard numberKeyboard;
	private EditText payeeInput;
	private Keyboard letterKeyboard;
	private Button confirmButton;
	private String jiaoyiDetails;

	
	private String payeeName;
	private List<HCECardModel> cardModels;

	private int cardIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.trade_result);
		// 显示开卡得到的dpan和fpan
		jiaoyiDetails = "卡号：" + getIntent().getStringExtra("FpanNo") + "\n设备卡号：" + getIntent().getStringExtra("DpanNo");
		initViews();
	}
	
	private void initViews() {
		((TextView) findViewById(R.id.trade_result_details)).setText(jiaoyiDetails);
		confirmButton = (Button) findViewById(R.id.trade_result_confirm);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void submit() {
		
		
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button finishes the screen; clicks from any other view are ignored.
		if (v == confirmButton) {
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键关闭结果页
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Returning true consumes the back key, so the superclass does not handle it as well.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
		
}
