package com.symetor.nfc_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

/**
 * Account inquiry screen with an amount field.
 */
public class NfcZhanghuchaxun extends NFCBaseActivity implements View.OnClickListener {

	static {
        // Runs once when the class loads, before any instance exists.
        ELibrary.getLibrary().i1("MTc5MA==");
	}
	Keyboard keyboard;
	EditText amountInput;
	CardInfo cardInfo;
	String cardNumber;
	/**
	 * The amount starts at "0.00" until the user enters one.
	 */
	String amount = "0.00";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void bindViews() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

}
