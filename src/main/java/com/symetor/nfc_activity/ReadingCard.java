/*
 * Collects and sends the transaction chosen by the launching intent's intent extra once a card has
 * been read. ReadingCardHandler is given that value. showOperation then either sends a balance
 * query at once or reveals the inputs the transaction needs. submit checks them and sends the
 * request through PlatformActionHelper, and showReply shows the bank's answer. PINs arrive as
 * plain text from per-field keyboards.
 */
package com.symetor.nfc_activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.symetor.keyboard.Keyboard;

import unnamed.CardStateListener;
import unnamed.GlobalInfo;
import unnamed.Logger;
import unnamed.PlatformActionHelper;

/**
 * NFC卡读取主页面
 */
public class ReadingCard extends NFCBaseActivity {
	public static boolean cardRead = false;
	/** "intent"的取值：读卡后要做的交易（NFC菜单的各项），0为只读卡 */
	static final int DRAW = 1, TRANSFER = 2, PASSCHANGE = 3, PAYMENT = 4, CREDITCASH = 5, NOTESSTORE = 6, NOTESDRAW = 7, NOTESINQUIRY = 8;
	/** 各项交易上送银行的交易码 */
	private static final String[] TX_CODES = {null, "CASHDRAW", "TRANSFER", "PINCHANGE", "NFCPAY", "CREDITCASH", "PASSBOOKIN", "PASSBOOKOUT", "BALANCE"};
	/** 安全键盘交回的密码和新密码 */
	String pin = "", newPin = "";
	/** 密码框的安全键盘，离开本页时关闭 */
	private final List<Keyboard> keyboards = new ArrayList<Keyboard>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_nfc_before);

		// 初始化界面标题信息
		initTitle();
		((TextView) findViewById(R.id.title_middle)).setText("NFC读卡");
		((TextView) findViewById(R.id.tx_paybytype)).setText("请将银行IC卡贴在手机背面");

		// A missing extra gives 0, which showOperation treats as read-only.
		int intentType = getIntent().getIntExtra("intent", 0);
		this.trade_type = 0;

		/** 初始化handler */
		NFChandler = new ReadingCardHandler(this, intentType);
		Logger.debug("ReadingCard on create");
		onNewIntent(getIntent());
		Logger.debug("ReadingCard on create finish");
	}

	/**
	 * 读卡成功后：显示该交易要输入的项（金额、收款卡号、密码），查询则直接发往银行
	 */
	void showOperation(int index) {
		if (index == 0) {
			return;
		}
		// A balance inquiry needs no input, so it is sent straight away with the card number that
		// was read.
		if (index == NOTESINQUIRY) {
			PlatformActionHelper.startBalanceQuery(this, info.getCardNumber(), null, NFChandler);
			return;
		}
		// Fields by transaction: payee only for TRANSFER, amount for everything except PASSCHANGE,
		// new PIN only for PASSCHANGE, and the current PIN always.
		findViewById(R.id.op_payee).setVisibility(index == TRANSFER ? View.VISIBLE : View.GONE);
		findViewById(R.id.op_amount).setVisibility(index == PASSCHANGE ? View.GONE : View.VISIBLE);
		findViewById(R.id.op_newpin).setVisibility(index == PASSCHANGE ? View.VISIBLE : View.GONE);
		findViewById(R.id.op_pin).setVisibility(View.VISIBLE);
		// Each call binds two new keyboards and adds them to keyboards; they are closed only in
		// onDestroy.
		bindPin(R.id.op_pin, false);
		bindPin(R.id.op_newpin, true);
		View submit = findViewById(R.id.op_submit);
		submit.setVisibility(View.VISIBLE);
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit(index);
			}
		});
	}

	/**
	 * Sets up a keyboard with input length 6 and no encryption for one field. Its plain-text
	 * callback writes newPin or pin, depending on isNew, and replaces the previous value.
	 */
	private void bindPin(int id, final boolean isNew) {
		EditText field = (EditText) findViewById(id);
		Keyboard keyboard = new Keyboard(this);
		keyboard.setKbType(1);
		keyboard.setEncrypt(false, null);
		keyboard.setInputLength(6);
		keyboards.add(keyboard);
		keyboard.bind(field, new CardStateListener() {
			public void getShowState(boolean showState) {
			}

			public void getPlain(String plain) {
				if (isNew) {
					newPin = plain;
				} else {
					pin = plain;
				}
			}
		});
	}

	/**
	 * 确定：检查输入后把交易发往银行，应答交给NFChandler（what为0）
	 */
	void submit(int index) {
		TextView tip = (TextView) findViewById(R.id.tx_paybytype);
		String amount = ((EditText) findViewById(R.id.op_amount)).getText().toString().trim();
		String payee = ((EditText) findViewById(R.id.op_payee)).getText().toString().trim();
		// Checks run in order: PIN length first (and the new PIN too for PASSCHANGE), then the PIN
		// change is sent with no amount check, then amount and payee for the other transactions.
		if (pin.length() != 6 || (index == PASSCHANGE && newPin.length() != 6)) {
			tip.setText("请输入6位密码");
		} else if (index == PASSCHANGE) {
			String data = "<TX_CODE>PINCHANGE</TX_CODE><CARD_NO>" + info.getCardNumber() + "</CARD_NO><PIN>" + lib.encrypt(pin)
					+ "</PIN><NEW_PIN>" + lib.encrypt(newPin) + "</NEW_PIN>";
			PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.terminalId, GlobalInfo.merchantNo, data, null, NFChandler);
		} else if (!amount.matches("\\d+(\\.\\d{1,2})?") || (index == TRANSFER && payee.isEmpty())) {
			tip.setText(index == TRANSFER && payee.isEmpty() ? "请输入收款卡号" : "请输入正确的金额");
		} else {
			// TX_CODES is indexed by the transaction constant: for example TRANSFER (2) gives
			// TRANSFER and DRAW (1) gives CASHDRAW. The payee is sent only for transfers.
			PlatformActionHelper.startTransfer(this, info.getCardNumber(), index == TRANSFER ? payee : null, amount, TX_CODES[index],
					lib.encrypt(pin), NFChandler);
		}
	}

	/**
	 * 银行应答：成功时显示交易成功（查询时显示余额），否则显示银行的原因
	 */
	void showReply(Message msg) {
		TextView tip = (TextView) findViewById(R.id.tx_paybytype);
		// 密码用过一次即清空，再提交须重新输入
		((EditText) findViewById(R.id.op_pin)).setText("");
		((EditText) findViewById(R.id.op_newpin)).setText("");
		pin = newPin = "";
		String status = PlatformActionHelper.replyStatus(msg);
		JSONObject reply = null;
		try {
			// Takes the first element of the response array. Text that does not parse leaves reply
			// null, which still shows 交易成功 for status 0 and the network message otherwise.
			reply = new JSONObject(String.valueOf(msg.obj)).getJSONArray("response").getJSONObject(0);
		} catch (JSONException e) {
		}
		if ("0".equals(status)) {
			tip.setText(reply != null && reply.has("balance") ? "余额：" + reply.optString("balance") + "元" : "交易成功");
		} else {
			tip.setText(reply == null || reply.optString("message").isEmpty() ? "网络异常，请稍后再试" : reply.optString("message"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes every keyboard that bindPin created.
		for (Keyboard keyboard : keyboards) {
			keyboard.close();
		}
	}

}
