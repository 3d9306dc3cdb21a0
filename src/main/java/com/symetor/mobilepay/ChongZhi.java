package com.symetor.mobilepay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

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
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void showMessage(String message, String icon) {
	}

	private void submitRecharge(String card, String extra) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private boolean isSubmitting = false;
	private Handler handler = new ChongZhiHandler(
			this);
}
