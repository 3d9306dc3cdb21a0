package com.symetor.mobilepay;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.mobilepay.ui.common.EditTextForTips;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.TransferContact;
import unnamed.TransferContactStore;

/**
 * Transfer input screen with a payee list, a remark and an amount input.
 */
public class ZhuanZhangHangnei extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM1MA==");
	}
	
	CardInfo cardInfo;

    Dialog loadingDialog;

	/**
	 * Type codes 0 and 1; the two values must stay distinct.
	 */
	private final int TYPE_NORMAL = 0;
	private final int TYPE_HANGNEI = 1;
	
	Handler handler;

	ArrayList<String> payeeList;

	/**
	 * Starts empty, unlike payeeList, which is null until it is assigned.
	 */
	ArrayList<String> tempList = new ArrayList<String>();

	EditText remarkInput;

	private final int maxLength = 8;

	EditTextForTips amountInput;

	/**
	 * Refers to the shared contacts map itself, so changes made here also show in
	 * TransferContactStore.contacts.
	 */
	HashMap<String, TransferContact> bankMap = TransferContactStore.contacts;

	/**
	 * Android creates activities through a public no-argument constructor.
	 */
	public ZhuanZhangHangnei() {
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	private ArrayList<String> loadPayeeList() {
		
		return null;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void initTitleAndBottom() {
		
	}

	protected void refreshView() {

	}
	
	private void validateInput() {
		
	
	}

	public String getFormattedName(String value) {
		return null;
	}
}
