/*
 * Transfer entry screen. It fills a spinner with the card numbers of the contacts in
 * TransferContactStore, hands the amount field and spinner to ZhuanZhangClickListener for the next
 * step, and opens ZhuanZhangHangnei for an in-bank transfer.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.edog.ELibrary;

import java.util.ArrayList;

import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class ZhuanZhang extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM0OA==");
	}
	

	Button nextButton;

	String payeeName;
	String payeeAccount;

	private ArrayList<String> recentPayees = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuanzhang);
		initTitleAndBottom();
		title.setText("转账");
		// 收款卡：转账用过的收款人卡号
		for (TransferContact contact : TransferContactStore.contacts.values()) {
			recentPayees.add(contact.cardNo);
		}
		EditText amountText = (EditText) findViewById(R.id.zhuanzhang_amount);
		Spinner bankSpinner = (Spinner) findViewById(R.id.zhuanzhang_payee);
		bankSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, recentPayees));
		nextButton = (Button) findViewById(R.id.zhuanzhang_next);
		nextButton.setOnClickListener(new ZhuanZhangClickListener(this, amountText, bankSpinner));
		// 行内转账：收款人、金额和附言另起一页填写
		findViewById(R.id.zhuanzhang_hangnei).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myStartActvity(new Intent(ZhuanZhang.this, ZhuanZhangHangnei.class), false, 0);
			}
		});
	}
	
}
