/*
 * Transfer confirmation screen. It reads payee, amount, serial and remark from the intent and uses
 * the default pay card as payer. A PIN of up to 8 characters is collected on the custom Keyboard,
 * and on submit a tagged request goes to PlatformActionHelper with replies routed to
 * ZhuanZhangConfirmHandler. showResult forwards the details to ZhuanZhangOK and closes this
 * screen.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.hce.YunpayHBFactory;
import com.symetor.hce.card.MobileCard;
import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import unnamed.GlobalInfo;
import unnamed.PlatformActionHelper;

public class ZhuanZhangConfirm extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM0OQ==");
	}
	
	public ZhuanZhangConfirm() {
		// The handler is created in the constructor, bound to the Looper of the thread that builds
		// the activity, so it exists before any request can be sent.
		handler = new ZhuanZhangConfirmHandler(this);
	}

	private final int pinMaxLength = 8;
	private final int pinMinLength = 1;

	String payeeName;
	String payeeAccount;
	String amount;

    String transferNo;
    String remark;
    
	private TextView amountView;
	private TextView payeeNameView;
	private TextView payeeAccountView;

	private TextView remarkView;

	private Button confirmButton;
	private EditText passwordInput;
	private Keyboard passwordKeyboard;

	private Handler handler;

	CardInfo cardInfo;

	/**
	 * 键盘关闭时输入的密码
	 */
	String password = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuanzhang_confirm);
		initTitleAndBottom();
		title.setText("转账确认");
		// initData must run before the labels below, because they read the payeeName,
		// payeeAccount, amount and remark that it sets.
		initData();
		payeeNameView = (TextView) findViewById(R.id.zhuanzhang_confirm_name);
		payeeAccountView = (TextView) findViewById(R.id.zhuanzhang_confirm_account);
		amountView = (TextView) findViewById(R.id.zhuanzhang_confirm_amount);
		remarkView = (TextView) findViewById(R.id.zhuanzhang_confirm_remark);
		payeeNameView.setText("收款人：" + payeeName);
		payeeAccountView.setText("收款账号：" + payeeAccount);
		// formatAmount throws if the amount extra is missing or not numeric; null, for example,
		// makes Double.parseDouble throw NullPointerException.
		amountView.setText("转账金额：" + formatAmount(amount) + "元");
		remarkView.setText("附言：" + remark);
		// 密码用安全键盘输入
		passwordInput = (EditText) findViewById(R.id.zhuanzhang_confirm_pin);
		passwordKeyboard = new Keyboard(this);
		passwordKeyboard.setKbType(1);
		passwordKeyboard.setEncrypt(false, null);
		passwordKeyboard.setInputLength(pinMaxLength);
		passwordKeyboard.bind(passwordInput, new ZhuanZhangConfirmCallback(this));
		confirmButton = (Button) findViewById(R.id.zhuanzhang_confirm_submit);
		confirmButton.setOnClickListener(new ZhuanZhangConfirmClickListener(this, getIntent().getExtras()));
	}

	@Override
	protected void onPause() {
		super.onPause();
		passwordKeyboard.close();
	}

	/**
	 * 密码长度在1到8位之间
	 */
	boolean isPasswordValid() {
		// password is filled by the keyboard callback, so it is empty until the keyboard has
		// delivered text.
		return password.length() >= pinMinLength && password.length() <= pinMaxLength;
	}

	/**
	 * 转账请求：付款卡号、收款账号、户名、金额、附言和加密后的密码，结果交给handler
	 */
	void submitTransfer(String account, String name, String money) {
		// Only the PIN passes through lib.encrypt; the payer and payee numbers, name, amount and
		// remark are inserted as they are.
		String requestData = "<TX_CODE>TRANSFER</TX_CODE><PAY_ACC>" + cardInfo.cardNo + "</PAY_ACC><PAYEE_ACC>" + account + "</PAYEE_ACC><PAYEE_NAME>" + name
				+ "</PAYEE_NAME><AMT>" + money + "</AMT><REMARK>" + remark + "</REMARK><PIN>" + lib.encrypt(password) + "</PIN>";
		PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, requestData, null, handler);
	}

	/**
	 * 转账成功：带上转账信息去结果页
	 */
	void showResult(String date) {
		Intent intent = new Intent(this, ZhuanZhangOK.class);
		// All incoming extras are copied, including the payeeName and payeeAccount that
		// ZhuanZhangOK shows; amount is then overwritten with its two-decimal form, so 5 becomes
		// 5.00.
		intent.putExtras(getIntent());
		intent.putExtra("amount", formatAmount(amount));
		intent.putExtra("remark", remark);
		intent.putExtra("date", date);
		myStartActvity(intent, false, 0);
		finish();
	}

	protected void initData() {
		// 上一页带来的收款人、金额、转账编号和附言
		Intent intent = getIntent();
		payeeName = intent.getStringExtra("payeeName");
		payeeAccount = intent.getStringExtra("payeeAccount");
		amount = intent.getStringExtra("amount");
		transferNo = intent.getStringExtra("transferNo");
		// A missing remark becomes an empty text, so neither the labels nor the request show null.
		remark = intent.getStringExtra("remark") == null ? "" : intent.getStringExtra("remark");
		// 付款卡：默认支付卡
		MobileCard card = YunpayHBFactory.getInstance().getDefaultPayCard();
		cardInfo = new CardInfo();
		// Without a default pay card the payer number is empty rather than null, so the request
		// still builds.
		cardInfo.cardNo = card == null ? "" : card.getDpan();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		passwordKeyboard.close();
	}

	/**
	 * 金额保留两位小数
	 */
	public String formatAmount(String value) {
		// String.format without a locale uses the default one, so some locales print a comma
		// decimal mark; 12.5 becomes 12.50.
		return String.format("%.2f", Double.parseDouble(value));
	}

}
