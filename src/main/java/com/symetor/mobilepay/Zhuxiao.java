/*
 * Card cancellation screen. It shows the card number from the intent and collects a PIN of up to 6
 * characters on the custom Keyboard. cancelCard sends a CANCEL request with the PIN passed through
 * lib.encrypt, ZhuxiaoHandler receives the reply, and onCancelled updates the local card record.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import unnamed.GlobalInfo;
import unnamed.PlatformActionHelper;

public class Zhuxiao extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM1Mg==");
	}
	
	public Zhuxiao() {
		// The handler exists from construction, so it is ready before cancelCard sends anything;
		// onDestroy clears what is still queued on it.
		handler = new ZhuxiaoHandler(this);
	}

	private final int pinType = 1;

	CardInfo cardInfo;

	String cardNo;

	Keyboard keyboard;

	Handler handler;

	/**
	 * 键盘关闭时输入的卡密码
	 */
	String pin = "";

	@Override
	protected void onPause() {
		super.onPause();
		keyboard.close();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuxiao);
		initTitleAndBottom();
		title.setText("注销");
		cardNo = getIntent().getStringExtra("cardNo");
		cardInfo = new CardInfo();
		cardInfo.cardNo = cardNo;
		((TextView) findViewById(R.id.zhuxiao_card_no)).setText(cardNo);
		// 卡密码用安全键盘输入
		EditText pinEdit = (EditText) findViewById(R.id.zhuxiao_pin);
		keyboard = new Keyboard(this);
		keyboard.setKbType(pinType);
		keyboard.setEncrypt(false, null);
		// The limit is six characters, and the text ZhuxiaoCallback stores in pin is what
		// cancelCard passes to lib.encrypt.
		keyboard.setInputLength(6);
		keyboard.bind(pinEdit, new ZhuxiaoCallback(this));
		findViewById(R.id.zhuxiao_ok).setOnClickListener(new ZhuxiaoClickListener(this, pinEdit));
	}

	/**
	 * 注销请求：卡号和加密后的卡密码，应答交给handler
	 */
	void cancelCard() {
		String requestData = "<TX_CODE>CANCEL</TX_CODE><CARD_NO>" + cardNo + "</CARD_NO><PIN>" + lib.encrypt(pin) + "</PIN>";
		PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, requestData, null, handler);
	}

	/**
	 * 注销成功：云闪付卡的本地卡记录改为注销（状态3）；SD卡上的卡由卡片详情向发卡行查状态
	 */
	void onCancelled() {
		HCECardModel.updateSTATUS(this, cardNo, 3);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		keyboard.close();
		// Passing null removes every queued callback and message, so replies already queued are
		// not handled after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

}
