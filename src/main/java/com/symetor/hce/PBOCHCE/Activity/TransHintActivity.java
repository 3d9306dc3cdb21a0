/*
 * Shows the result of a card transaction: the amount, the consume type, the card number, the
 * expiry date and the time the screen was filled. initView reads everything from the current
 * intent and falls back to the factory's default pay card when no MineCard was sent. onNewIntent
 * reruns initView, so a new result replaces the old one. The detail button opens the trade log for
 * the card shown.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.edog.ELibrary;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.mobilepay.R;
import com.symetor.hce.PBOCHCE.util.UtilTool;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TransHintActivity extends BaseActivity implements View.OnClickListener{
	static {
        ELibrary.getLibrary().i1("MTAyNw==");
    }

	/**
	 * The extra key for the MineCard; it is also used when starting HCETradeLogActivity, so the
	 * log screen reads the card under the same key.
	 */
	public static final String REQUEST_HINT_DATA="request_hint_data";
	public static final String TRADEAMOUNT="tradeAmount";
	public static final String CONSUMETYPE="consumeType";
	private MineCard mineCard;
	private Button btn_detailquery;
	private HCECardModel hceCardModel;
	private double tradeAmount;
	private String consumeType;

	static HCECardModel access$0(TransHintActivity activity) {
		return activity.hceCardModel;
	}

	/**
	 * Sets only the card extra. A starter that wants an amount or consume type must add
	 * TRADEAMOUNT and CONSUMETYPE itself; otherwise they show as 0.00 and as empty text.
	 */
	public static final Intent getStartIntent(Context ctx,MineCard mineCard){
		Intent intent = new Intent(ctx, TransHintActivity.class);
		intent.putExtra(REQUEST_HINT_DATA, mineCard);
		return intent;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hce_trans_hint);
		initCCBView();
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		// 新的交易结果：换上新意图再显示
		super.onNewIntent(intent);
		// Without setIntent, getIntent would still return the first intent and initView would
		// redraw the old result.
		setIntent(intent);
		initView();
	}

	public void initCCBView(){
		((TextView) findViewById(R.id.title)).setText("交易结果");
	}
	public void initView(){
		Intent intent = getIntent();
		mineCard = (MineCard) intent.getSerializableExtra(REQUEST_HINT_DATA);
		// The amount defaults to 0 when absent and is shown with two decimals; for example, 12.5
		// becomes "12.50元".
		tradeAmount = intent.getDoubleExtra(TRADEAMOUNT, 0);
		consumeType = intent.getStringExtra(CONSUMETYPE);
		if (mineCard == null) {
			// 未带卡片时显示默认支付卡，贴卡支付用的就是它
			hceCardModel = (HCECardModel) YunpayHBFactory.getInstance().getDefaultPayCard();
			if (hceCardModel != null) {
				mineCard = ModelToCard(hceCardModel);
			}
		}
		((TextView) findViewById(R.id.tv_trade_amount)).setText(String.format("%.2f", tradeAmount) + "元");
		((TextView) findViewById(R.id.tv_consume_type)).setText(hexToStringGBK(consumeType));
		// Card number and expiry are set only when a card was found; otherwise those views keep
		// their earlier text, such as a previous result's card after onNewIntent.
		if (mineCard != null) {
			((TextView) findViewById(R.id.tv_card_no)).setText(appendSpace(mineCard.getdPan()));
			((TextView) findViewById(R.id.tv_validate)).setText(handleValidate(mineCard.getValidDate()));
		}
		((TextView) findViewById(R.id.tv_trade_time)).setText(getSystemTime());
		btn_detailquery = (Button) findViewById(R.id.btn_detailquery);
		btn_detailquery.setOnClickListener(this);
	}
	/**
	 * Copies only the number, nickname and validity; the other MineCard fields stay at their
	 * defaults, and this partial card is what the detail button passes on.
	 */
	private MineCard ModelToCard(HCECardModel model){
		MineCard card = new MineCard();
		card.setdPan(model.getDpan());
		card.setNickName(model.getNickName());
		card.setValidDate(model.getValidTime());
		return card;
	}

	/**
	 * 有效期YYMM...转为MM/YY
	 */
	private String handleValidate(String month){
		if (month == null || month.length() < 4) {
			return "";
		}
		// Example: "2512" becomes "12/25"; any characters after the fourth are ignored.
		return month.substring(2, 4) + "/" + month.substring(0, 2);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_detailquery) {
			// 查这张卡的交易明细
			Intent intent = new Intent(this, HCETradeLogActivity.class);
			intent.putExtra(REQUEST_HINT_DATA, mineCard);
			startActivity(intent);
		}
	}

	// 每4位加一个空格
	public String appendSpace(String str){
		return UtilTool.FormatCardno(str);
	}
	/**
	 * 十六进制串按GBK转为文字，不是十六进制串时原样返回
	 */
	public static String hexToStringGBK(String hex){
		if (hex == null) {
			return "";
		}
		try {
			// Two hex digits make one byte, so a 6-character string gives 3 bytes, and an
			// odd-length string drops its last digit. A pair that is not hex makes parseInt throw,
			// and the raw string is shown instead.
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			return new String(bytes, "GBK");
		} catch (Exception e) {
			return hex;
		}
	}

	private String getSystemTime(){
		// Formatted from the device clock when the view is filled, so it shows the display time,
		// not a time carried by the intent.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
