package com.symetor.mobilepay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CardSettingsStore;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class CardDetail extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTMxOQ==");
	}

	TextView titleView, statusView;
	CardInfo cardInfo;
	Button actionButton;

	private final int stateUnknown = 0;
	private final int stateDefault = 99;
	private final int stateActive = 1;
	private final int stateFrozen = 2;
	private final int stateCancelled = 3;
	private final int stateIssued = 4;
	private final int stateOpen = 4;
	private final int stateLocked = 5;
	private final int stateClosed = 6;
	private final int stateDeleted = 8;
	private int currentStatus = stateUnknown;
	private int actionState = stateCancelled;

	String bank = "", cardNo = "", cardType = "", cardName = "", remark = "",
			validDate = "", cardLevel = "0", pointsText = "";
	String balanceText = currentStatus + "";
	boolean isEnabled = true;
	boolean isVisible = true;
	String[] statusLabels = { "待激活", "正常", "挂失", "注销", "正在查询卡状态" };
	String[] actionLabels = { "激活", "注销", "", "删除", "" };
	HashMap<String, TransferContact> transferContacts = TransferContactStore.contacts;

	CardSettingsStore adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setStatus(String s) {
	
	}

	boolean isProcessing = false;

	private void showDialog(String title) {
	}

	private void showToast(String message) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public ArrayList<String> parseMessage(Message message) {
		return null;
	}

	public void handleMessage(Message message) {
	}

	public void handleError(Message message) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private Handler handler = new CardDetailHandler(
			this);
}
