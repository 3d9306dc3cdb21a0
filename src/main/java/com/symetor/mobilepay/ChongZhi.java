/*
 * Electronic cash load screen for the card chosen on the account page. The card number is fixed,
 * the amount is typed on a Keyboard bound to amountInput, and the submit listener leads to
 * submitRecharge. The request goes through PlatformActionHelper and its reply goes to the
 * ChongZhiHandler field. isSubmitting marks a request in flight; showMessage with "fail" clears it
 * and re-enables submit, and showResult opens the result page and finishes this screen.
 */
package com.symetor.mobilepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import unnamed.GlobalInfo;
import unnamed.PlatformActionHelper;

public class ChongZhi extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTMyMA==");
	}

	Button submitButton;
	TextView statusView, label;
	EditText cardNoInput, amountInput;
	Keyboard keyboard;
	int retryCount;
	private final int modeRecharge = 2;
	private final int modeQuery = 1;
	private final int maxLength = 8;
	private final int minLength = 3;
	private String defaultAmount = "1000";
	private Context context;
	private CardInfo cardInfo;
	String bankName, cardNumber, expiryDate, merchantName;
	String amountText;
	public final int pageSize = 4;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		setContentView(R.layout.chongzhi);
		initTitleAndBottom();
		title.setText("电子现金圈存");
		// 圈存到账户页所选的卡
		cardNumber = getIntent().getStringExtra("cardNo");
		bankName = getIntent().getStringExtra("cardName");
		label = (TextView) findViewById(R.id.chongzhi_classic_label);
		// Built from defaultAmount, so the label reads a limit of 1000.
		label.setText("圈存后电子现金余额不能超过" + defaultAmount + "元");
		cardNoInput = (EditText) findViewById(R.id.chongzhi_classic_card);
		cardNoInput.setText(cardNumber);
		// The card field is disabled so the user cannot change the card chosen on the account
		// page.
		cardNoInput.setEnabled(false);
		amountInput = (EditText) findViewById(R.id.chongzhi_classic_amount);
		statusView = (TextView) findViewById(R.id.chongzhi_classic_status);
		// 金额用安全键盘输入
		keyboard = new Keyboard(this);
		keyboard.setKbType(1);
		keyboard.setEncrypt(false, null);
		// Caps the amount at maxLength, 8 characters.
		keyboard.setInputLength(maxLength);
		keyboard.bind(amountInput, new ChongZhiCallback(this));
		submitButton = (Button) findViewById(R.id.chongzhi_classic_submit);
		submitButton.setOnClickListener(new ChongZhiTextClickListener(this, amountInput, cardNumber));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The keyboard is closed on pause as well as on destroy, so it never stays open over
		// another screen.
		keyboard.close();
	}

	/**
	 * 在状态栏显示提示；icon为"fail"时可再次提交
	 */
	void showMessage(String message, String icon) {
		statusView.setText(message);
		// Only the "fail" icon unlocks the form. Any other icon leaves the button as it was.
		if ("fail".equals(icon)) {
			isSubmitting = false;
			submitButton.setEnabled(true);
		}
	}

	/**
	 * 圈存请求：卡号和金额，结果交给handler
	 */
	void submitRecharge(String card, String extra) {
		isSubmitting = true;
		// The card number and amount are placed between tags, with TX_CODE ECASHLOAD naming the
		// transaction.
		String requestData = "<TX_CODE>ECASHLOAD</TX_CODE><CARD_NO>" + card + "</CARD_NO><AMT>" + extra + "</AMT>";
		PlatformActionHelper.startPaymentWithExtra(activity, GlobalInfo.getUserId(), GlobalInfo.merchantNo, requestData, null, handler);
	}

	/**
	 * 圈存成功：去结果页
	 */
	void showResult() {
		Intent intent = new Intent(context, ChongZhiOK.class);
		intent.putExtra("bankName", bankName);
		intent.putExtra("cardNo", cardNumber);
		// If amountText is still null here, the result page reads "null元".
		intent.putExtra("amount", amountText);
		intent.putExtra("result", "圈存成功");
		myStartActvity(intent, false, 0);
		// Finishing means pressing back from the result page skips this form.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		keyboard.close();
	}

	private boolean isSubmitting = false;
	/**
	 * This private field hides BaseActivity's handler, so submitRecharge passes this
	 * ChongZhiHandler.
	 */
	private Handler handler = new ChongZhiHandler(
			this);
}
