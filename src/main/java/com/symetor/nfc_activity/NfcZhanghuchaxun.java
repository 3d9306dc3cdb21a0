/*
 * Account-query screen. A click on R.id.bd shows the tap-card prompt, and ZhanghuchaxunHandler is
 * set as NFChandler. showCardResult closes the prompt and shows the card number and balance, using
 * 0.00 when the card has no cached value. showError closes the prompt and toasts the message. The
 * amount field starts at 0.00 and is driven by the custom Keyboard, which reports to
 * ZhanghuchaxunResultListener.
 */
package com.symetor.nfc_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import unnamed.ToastUtil;

public class NfcZhanghuchaxun extends NFCBaseActivity implements View.OnClickListener {

	static {
        ELibrary.getLibrary().i1("MTc5MA==");
	}
	Keyboard keyboard;
	EditText amountInput;
	CardInfo cardInfo;
	String cardNumber;
	String amount = "0.00";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 先设布局：基类onCreate里的initTitle要找返回键
		setContentView(R.layout.nfc_zhanghuchaxun);
		super.onCreate(savedInstanceState);
		NFChandler = new ZhanghuchaxunHandler(this);
		bindViews();
	}

	private void bindViews() {
		((TextView) findViewById(R.id.tip_txt)).setText("账户查询");
		amountInput = (EditText) findViewById(R.id.amount_input);
		amountInput.setText(amount);
		keyboard = new Keyboard(this);
		keyboard.bind(amountInput, new ZhanghuchaxunResultListener(this));
		findViewById(R.id.bd).setOnClickListener(this);
	}

	/**
	 * 读到的卡：卡号和余额
	 */
	void showCardResult(CardInfo card) {
		closeNFCdialog();
		cardInfo = card;
		// card must be non-null; each read replaces both texts.
		cardNumber = card.getCardNumber();
		((TextView) findViewById(R.id.tv_card_num)).setText("卡号：" + cardNumber);
		((TextView) findViewById(R.id.balance)).setText("余额：" + (card.cachedValue == null ? "0.00" : card.cachedValue));
	}

	void showError(String msg) {
		closeNFCdialog();
		ToastUtil.show(this, msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// 查询：提示贴卡，读卡结果由ZhanghuchaxunHandler处理
		showNFCdialog("请将", "金融IC卡", "贴在手机背面");
	}

}
