/*
 * Runs the card and PIN step of a QR withdrawal. The QR text ("result") and amount ("tradevalue")
 * come from the intent, and a bank card is read over NFC while a read dialog shows. The NFC
 * handler and dialog callback lead to onCardRead, which fills cardNo, and the confirm listener
 * leads to submit, which sends the request with the encrypted PIN. The server answer goes to
 * resultHandler, and showResult opens ErWeiMaOK with the amount and card number.
 */
package com.symetor.mobilepay.erweima;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.mobilepay.R;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.nfc_activity.NFCBaseActivity;

import unnamed.GlobalInfo;
import unnamed.PlatformActionHelper;

/**
 * 二维码交易：读卡、输密码。取款金额（tradevalue）和扫出的内容（result）由上一页带来。
 */
public class ErWeiMa_xiugai extends NFCBaseActivity {

	String code;
	/**
	 * Amount text as passed in, shown and sent without any parsing.
	 */
	String amount;
	/**
	 * Null until onCardRead has run; submit and showResult use whatever it holds at that moment.
	 */
	String cardNo;
	EditText pinInput;
	/** 服务器应答交给它 */
	Handler resultHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkStartLegao(getIntent());
		setContentView(R.layout.erweima_xiugai);
		initTitle();
		code = getIntent().getStringExtra("result");
		amount = getIntent().getStringExtra("tradevalue");
		((TextView) findViewById(R.id.erweima_xiugai_amount)).setText("取款金额：" + amount + "元");
		pinInput = (EditText) findViewById(R.id.erweima_xiugai_pin);
		findViewById(R.id.erweima_xiugai_confirm).setOnClickListener(new ErWeiMaXiuGaiClickListener(this));
		// All three receivers are set before showNFCdialog, so the card-read path and the dialog
		// callback have them in place once the dialog is up.
		NFChandler = new ErWeiMaXiuGaiHandler(this);
		resultHandler = new ErWeiMaXiuGaiSecondHandler(this);
		nFCDialogCallback = new ErWeiMaXiuGaiCallbackListener(this);
		showNFCdialog("请将", "银行卡", "贴在手机背面");
	}

	/** 读到的银行卡作为取款卡 */
	void onCardRead(CardInfo card) {
		closeNFCdialog();
		cardNo = card.cardNo;
		((TextView) findViewById(R.id.erweima_xiugai_card)).setText("取款卡号：" + cardNo);
	}

	/** 取款请求：二维码内容、卡号、金额和加密后的密码，结果交给resultHandler */
	void submit() {
		// Only the QR text goes through escapeXml; cardNo and amount are put in as they are. A
		// null field becomes the text "null".
		String requestData = "<TX_CODE>QRDRAW</TX_CODE><QR_CODE>" + escapeXml(code) + "</QR_CODE><CARD_NO>" + cardNo + "</CARD_NO><AMT>" + amount
				+ "</AMT><PIN>" + lib.encrypt(pinInput.getText().toString()) + "</PIN>";
		PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, requestData, null, resultHandler);
	}

	private static String escapeXml(String s) {
		// Null passes through unchanged.
		if (s == null) {
			return null;
		}
		// "&" must be replaced first, or the "&" in each "&lt;" would be escaped again. For
		// example, "a<b&c" becomes "a&lt;b&amp;c".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** 取款确认成功：去结果页 */
	void showResult() {
		Intent intent = new Intent(this, ErWeiMaOK.class);
		intent.putExtra("amount", amount);
		intent.putExtra("cardNo", cardNo);
		myStartActivity(intent, false, 0);
		// Finishing removes this screen from the back stack, so Back from the result page does not
		// return to the PIN entry.
		finish();
	}
}
