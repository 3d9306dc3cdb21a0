package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.edog.ELibrary;

public class TransHintActivity extends BaseActivity implements View.OnClickListener{
	static {
        ELibrary.getLibrary().i1("MTAyNw==");
    }

	/**
	 * Constant key strings; senders and this screen must use the same values.
	 */
	public static final String REQUEST_HINT_DATA="request_hint_data";
	public static final String TRADEAMOUNT="tradeAmount";
	public static final String CONSUMETYPE="consumeType";
	private MineCard mineCard;
	private Button btn_detailquery;
	private HCECardModel hceCardModel;
	/**
	 * Kept as a double, so format the amount before showing it instead of printing it raw.
	 */
	private double tradeAmount;
	private String consumeType;

	static HCECardModel access$0(TransHintActivity activity) {
		return activity.hceCardModel;
	}

	/**
	 * Static, so callers can build the launch intent from a context and card without an instance.
	 */
	public static final Intent getStartIntent(Context ctx,MineCard mineCard){
		return null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onNewIntent(Intent intent) {
	}

	public void initCCBView(){
	}
	public void initView(){
	}
	private MineCard ModelToCard(HCECardModel model){
		return null;
	}

	private String handleValidate(String month){
		return null;
	}

	@Override
	public void onClick(View v) {
	}

	public String appendSpace(String str){
		return null;
	}
	public static String hexToStringGBK(String hex){
		return null;
	}

	private String getSystemTime(){
		return null;
	}
}
