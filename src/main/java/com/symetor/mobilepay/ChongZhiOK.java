/*
 * Result page after an electronic cash load. It shows the result text, bank name, card number and
 * amount taken from the launching intent's extras, and has an OK button handled by
 * ChongZhiOKClickListener.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.edog.ELibrary;

public class ChongZhiOK extends BaseActivity {

	static {
		ELibrary.getLibrary().i1("MTMyMQ==");
	}
	
	private Button ok;
	private TextView bnameWidegth;
	private TextView amount;
	private TextView cardNo;
	private TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chongzhi_ok);
		// 圈存结果由圈存页带来
		resultText = (TextView) findViewById(R.id.chongzhi_ok_result);
		bnameWidegth = (TextView) findViewById(R.id.chongzhi_ok_bank);
		cardNo = (TextView) findViewById(R.id.chongzhi_ok_card);
		amount = (TextView) findViewById(R.id.chongzhi_ok_amount);
		resultText.setText(getIntent().getStringExtra("result"));
		bnameWidegth.setText(getIntent().getStringExtra("bankName"));
		// A missing extra appears as "null" in these joined labels. The result and bank views, set
		// directly from extras, show empty text instead.
		cardNo.setText("卡号：" + getIntent().getStringExtra("cardNo"));
		amount.setText("圈存金额：" + getIntent().getStringExtra("amount") + "元");
		ok = (Button) findViewById(R.id.chongzhi_ok_button);
		ok.setOnClickListener(new ChongZhiOKClickListener(this));
	}

}
