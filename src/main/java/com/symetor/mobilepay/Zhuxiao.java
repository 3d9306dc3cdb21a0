package com.symetor.mobilepay;

import android.os.Bundle;
import android.os.Handler;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

public class Zhuxiao extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM1Mg==");
	}
	
	/**
	 * The handler is created at construction, before onCreate runs.
	 */
	public Zhuxiao() {
		handler = new ZhuxiaoHandler(this);
	}

	/**
	 * pinType is fixed at 1 for every instance.
	 */
	private final int pinType = 1;

	CardInfo cardInfo;

	String cardNo;

	Keyboard keyboard;

	Handler handler;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
