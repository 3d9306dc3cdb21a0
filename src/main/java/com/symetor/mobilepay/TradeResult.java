package com.symetor.mobilepay;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.keyboard.Keyboard;
import com.edog.ELibrary;

import java.util.List;

/**
 * The activity is its own click listener, so every registered view's click arrives in onClick.
 */
public class TradeResult extends BaseActivity implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTM0Mw==");
	}
	private Context context;
	private EditText amountInput;
	/**
	 * The amount and payee inputs each have their own keyboard.
	 */
	private Keyboard numberKeyboard;
	private EditText payeeInput;
	private Keyboard letterKeyboard;
	private Button confirmButton;
	private String jiaoyiDetails;

	
	private String payeeName;
	private List<HCECardModel> cardModels;

	/**
	 * Index into cardModels, valid from 0 to size minus one.
	 */
	private int cardIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	private void initViews() {
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void submit() {
		
		
	}

	@Override
	public void onClick(View v) {
		
		
	}
	
	/**
	 * Returning false reports the key as not consumed by this activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
		
}
