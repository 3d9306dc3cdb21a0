/*
 * In-bank transfer form. Payees come from the shared TransferContactStore map and appear as name
 * plus card number on a button; the form also takes an amount limited to 8 characters and a
 * remark. validateInput checks the payee and amount, then sends everything to ZhuanZhangConfirm.
 * If the map is empty on resume, a PAYEELIST query starts, with replies going to
 * ZhuanZhangHangneiHandler.
 */
package com.symetor.mobilepay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.mobilepay.ui.common.EditTextForTips;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.GlobalInfo;
import unnamed.PlatformActionHelper;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class ZhuanZhangHangnei extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM1MA==");
	}
	
	CardInfo cardInfo;

    Dialog loadingDialog;

	private final int TYPE_NORMAL = 0;
	private final int TYPE_HANGNEI = 1;
	
	Handler handler;

	ArrayList<String> payeeList;

	ArrayList<String> tempList = new ArrayList<String>();

	EditText remarkInput;

	private final int maxLength = 8;

	EditTextForTips amountInput;

	/**
	 * bankMap is the same map object as TransferContactStore.contacts, so entries added there show
	 * up here without reassignment.
	 */
	HashMap<String, TransferContact> bankMap = TransferContactStore.contacts;

	public ZhuanZhangHangnei() {
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// 收款人由银行按用户下发，还没有时先查询
		if (bankMap.isEmpty()) {
			// handler is created in onCreate, which runs before onResume, so it is set when this
			// query starts.
			PlatformActionHelper.startQuery(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, "<TX_CODE>PAYEELIST</TX_CODE>", null, handler);
		}
	}

	/**
	 * 选中的收款人在payeeList中的位置，未选时为-1
	 */
	int payeeIndex = -1;

	/**
	 * 收款人列表（户名加卡号），卡号依次记在tempList中
	 */
	ArrayList<String> loadPayeeList() {
		// tempList and the returned list are filled in the same loop, so index i in one matches
		// index i in the other; payeeIndex relies on that pairing.
		ArrayList<String> list = new ArrayList<String>();
		tempList.clear();
		for (String cardNo : bankMap.keySet()) {
			tempList.add(cardNo);
			list.add(getFormattedName(cardNo));
		}
		return list;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuanzhang_hangnei);
		initTitleAndBottom();
		// The list is built once here. If the map is still empty at this point, payees the query
		// adds later appear only after loadPayeeList is called again.
		payeeList = loadPayeeList();
		amountInput = (EditTextForTips) findViewById(R.id.zhuanzhang_hangnei_amount);
		// The filter caps the amount at maxLength, 8 characters, so 12345.67 fits but 123456.78 is
		// cut off.
		amountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		remarkInput = (EditText) findViewById(R.id.zhuanzhang_hangnei_remark);
		findViewById(R.id.zhuanzhang_hangnei_payee).setOnClickListener(new ZhuanZhangHangneiClickListener(this));
		handler = new ZhuanZhangHangneiHandler(this, null, (Button) findViewById(R.id.zhuanzhang_hangnei_payee));
		findViewById(R.id.zhuanzhang_hangnei_next).setOnClickListener(new ZhuanZhangHangneiSubmitListener(this));
	}


	@Override
	protected void initTitleAndBottom() {
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new ZhuanZhangHangneiTapListener(this));
		title = (TextView) findViewById(R.id.title);
		title.setText("行内转账");
	}

	protected void refreshView() {
		if (payeeIndex >= 0) {
			((Button) findViewById(R.id.zhuanzhang_hangnei_payee)).setText(payeeList.get(payeeIndex));
		}
	}
	
	/**
	 * 检查收款人和金额，通过后到确认页输入密码
	 */
	void validateInput() {
		String amount = amountInput.getText().toString().trim();
		double value = 0;
		try {
			value = Double.parseDouble(amount);
		} catch (NumberFormatException e) {
			// 空或不是数字
		}
		if (payeeIndex < 0) {
			showMyToast("请选择收款人");
			return;
		}
		// The negated test also rejects NaN, and empty or non-numeric text keeps value at 0, which
		// is rejected.
		if (!(value > 0)) {
			showMyToast("请输入转账金额");
			return;
		}
		String cardNo = tempList.get(payeeIndex);
		Intent intent = new Intent(this, ZhuanZhangConfirm.class);
		intent.putExtra("payeeName", bankMap.get(cardNo).cardName);
		intent.putExtra("payeeAccount", cardNo);
		// The trimmed text is passed on, not the parsed value, so 5 arrives as "5" and
		// ZhuanZhangConfirm formats it.
		intent.putExtra("amount", amount);
		intent.putExtra("remark", remarkInput.getText().toString().trim());
		myStartActvity(intent, false, 0);
	}

	/**
	 * 收款人显示为户名加卡号
	 */
	public String getFormattedName(String value) {
		// Throws NullPointerException when value is not a key of bankMap.
		return bankMap.get(value).cardName + " " + value;
	}
}
