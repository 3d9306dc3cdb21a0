package com.symetor.mobilepay;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

/**
 * Confirm screen holding the payee, amount, transfer number and remark, with a password input.
 */
public class ZhuanZhangConfirm extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM0OQ==");
	}
	
	/**
	 * The handler is built in the constructor, so it exists before onCreate runs.
	 */
	public ZhuanZhangConfirm() {
		handler = new ZhuanZhangConfirmHandler(this);
	}

	/**
	 * Length bounds: minimum 1, maximum 8, inclusive.
	 */
	private final int pinMaxLength = 8;
	private final int pinMinLength = 1;

	String payeeName;
	String payeeAccount;
	/**
	 * The amount is kept as text, not as a number.
	 */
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void submitTransfer(String account, String name, String money) {
		
		
	}

	protected void initData() {
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public String formatAmount(String value) {
		
		
		return null;
	}

}
