/*
 * Card detail screen showing the card name and number, a remark stored locally and encrypted, a
 * status line, and one action button whose label and effect depend on the status. onResume posts
 * CardDetailRunnable to the handler. handleMessage treats what == stateIssued as a status reply
 * parsed by ResponseParser, and what == stateDeleted as a finished deletion. doAction opens
 * activation or cancellation screens, or deletes the card. An HCE card is deleted through
 * HCECardModel.deleteCard; otherwise cardDeleted removes the card's applet from the secure element
 * and drops it from TransferContactStore. isProcessing blocks a second deletion until
 * handleMessage or handleError clears it.
 */
package com.symetor.mobilepay;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.card.MobileCardDetail;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CardSettingsStore;
import unnamed.GlobalInfo;
import unnamed.Logger;
import unnamed.PaymentUtil;
import unnamed.ResponseParser;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class CardDetail extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTMxOQ==");
	}

	TextView titleView, statusView;
	CardInfo cardInfo;
	/** 云闪付卡的详情，查到之前为 null */
	MobileCardDetail cardDetail;
	Button actionButton;

	private final int stateUnknown = 0;
	private final int stateDefault = 99;
	private final int stateActive = 1;
	private final int stateFrozen = 2;
	private final int stateCancelled = 3;
	/**
	 * stateIssued and stateOpen share the value 4, which is also the index of the "querying"
	 * label. stateIssued also serves as the message code for status replies.
	 */
	private final int stateIssued = 4;
	private final int stateOpen = 4;
	private final int stateLocked = 5;
	private final int stateClosed = 6;
	private final int stateDeleted = 8;
	private int currentStatus = stateUnknown;
	private int actionState = stateCancelled;

	String bank = "", cardNo = "", cardType = "", cardName = "", remark = "",
			validDate = "", cardLevel = "0", pointsText = "";
	/**
	 * Evaluated at construction while currentStatus is still 0, so it holds "0".
	 */
	String balanceText = currentStatus + "";
	boolean isEnabled = true;
	boolean isVisible = true;
	/**
	 * The index is the status code: 0 pending activation, 1 normal, 2 reported lost, 3 cancelled,
	 * 4 querying. actionLabels lines up with it, and an empty label (codes 2 and 4) hides the
	 * button.
	 */
	String[] statusLabels = { "待激活", "正常", "挂失", "注销", "正在查询卡状态" };
	String[] actionLabels = { "激活", "注销", "", "删除", "" };
	HashMap<String, TransferContact> transferContacts = TransferContactStore.contacts;

	CardSettingsStore adapter;

	TextView remarkView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_detail);
		initTitleAndBottom();
		title.setText("卡片详情");
		// 卡号、卡名、主账号由卡片列表带入
		cardNo = getIntent().getStringExtra("cardNo");
		cardName = getIntent().getStringExtra("cardName");
		cardType = getIntent().getStringExtra("cardType");
		cardInfo = new CardInfo();
		// cardNo must be present in the intent, or replace throws. Spaces are removed so lookups
		// compare plain digits.
		cardInfo.cardNo = cardNo.replace(" ", "");
		cardInfo.cardName = cardName;
		titleView = (TextView) findViewById(R.id.card_detail_title);
		statusView = (TextView) findViewById(R.id.card_detail_status);
		remarkView = (TextView) findViewById(R.id.card_detail_remark);
		actionButton = (Button) findViewById(R.id.card_detail_action);
		// Without a name, the title shows only the number.
		titleView.setText(cardName == null || cardName.length() == 0 ? cardNo : cardName + " " + cardNo);
		// 备注（卡片昵称）存在本地设置库
		adapter = new CardSettingsStore(this, lib);
		// The first column of the first row holds the encrypted remark. With no row, the remark
		// stays "".
		Cursor cursor = adapter.queryNicknameCursor(cardInfo.cardNo);
		if (cursor.moveToFirst()) {
			remark = adapter.decrypt(cursor.getString(0));
		}
		cursor.close();
		remarkView.setText(remark);
		remarkView.setOnClickListener(new CardDetailTapListener(this));
		actionButton.setOnClickListener(new CardDetailActionListener(this));
		findViewById(R.id.card_detail_query).setOnClickListener(new CardDetailClickListener(this, "余额查询"));
		findViewById(R.id.card_detail_dpan).setOnClickListener(new CardDetailClickListener(this, "DPAN查询"));
		findViewById(R.id.card_detail_download).setOnClickListener(new CardDetailClickListener(this, "下载卡片"));
		findViewById(R.id.card_detail_credit).setOnClickListener(new CardDetailClickListener(this, "信用卡验证"));
		// Starts in state 4, the querying label with no action button, until a status reply
		// arrives.
		setStatus("4");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 每次回到本页重新查卡状态（激活、注销后会变）
		handler.post(new CardDetailRunnable(this));
	}

	/**
	 * 显示卡状态（statusLabels的下标）及该状态可做的操作
	 */
	public void setStatus(String s) {
		try {
			// null or non-numeric input throws NumberFormatException here and falls back to 4.
			// Out-of-range values such as "7" also become 4, which keeps both array lookups in
			// bounds.
			currentStatus = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			currentStatus = stateIssued;
		}
		if (currentStatus < 0 || currentStatus >= statusLabels.length) {
			currentStatus = stateIssued;
		}
		statusView.setText(statusLabels[currentStatus]);
		actionButton.setText(actionLabels[currentStatus]);
		actionButton.setVisibility(actionLabels[currentStatus].length() > 0 ? View.VISIBLE : View.GONE);
	}

	boolean isProcessing = false;

	/**
	 * 按卡状态操作：待激活去激活，正常去注销，已注销删除本地卡记录
	 */
	void doAction() {
		// Codes 2 and 4 do nothing, and so does 3 while a deletion is already running.
		if (currentStatus == stateUnknown) {
			myStartActvity(new Intent(this, Jihuo.class).putExtra("cardNo", cardInfo.cardNo), false, 0);
		} else if (currentStatus == stateActive) {
			myStartActvity(new Intent(this, Zhuxiao.class).putExtra("cardNo", cardInfo.cardNo), false, 0);
		} else if (currentStatus == stateCancelled && !isProcessing) {
			isProcessing = true;
			// A card held by HCECardModel is deleted on the server first, with the stored
			// cardDetail. The method returns so that cardDeleted is not run here as well.
			HCECardModel card = HCECardModel.getHCECardByCardNo(this, cardInfo.cardNo);
			if (card != null) {
				// 云闪付卡：服务端删卡后删除本地卡片与密钥
				card.deleteCard(cardDetail, new CardDetailHceCallback(this));
				return;
			}
			cardDeleted();
		}
	}

	/**
	 * SD卡上的卡：向发卡行查询卡状态（ICMP11），应答交给handler
	 */
	void queryStatus() {
		// stateIssued is passed along, the same code that handleMessage treats as a status reply.
		PaymentUtil.startStatusTask(GlobalInfo.seid, "", cardInfo.cardNo, cardInfo.cardNo, "", "", "", "0", this, handler, stateIssued);
	}

	/**
	 * 卡片已删除：SD卡上的卡从安全元件删除其应用（先选安全域），移出卡列表，提示后关闭本页
	 */
	void cardDeleted() {
		// Walks backwards so removing index i does not shift entries not yet visited. Numbers are
		// compared with spaces removed.
		for (int i = TransferContactStore.normalCardList.size() - 1; i >= 0; i--) {
			TransferContact contact = TransferContactStore.normalCardList.get(i);
			if (cardInfo.cardNo.equals(contact.cardNo.replace(" ", ""))) {
				try {
					sdpboc.RunScript("00A4040008A000000151000000");
					// The length bytes come from the AID's hex length. Example: a 16-character
					// instAid (8 bytes) gives "0A4F08" followed by the AID, that is, data length
					// 10, tag 4F and AID length 8.
					sdpboc.RunScript("80E40000" + String.format("%02X4F%02X", contact.instAid.length() / 2 + 2, contact.instAid.length() / 2) + contact.instAid);
				} catch (Exception e) {
					// A failed card command is only logged. The card is still removed from both
					// lists below.
					Logger.info(e.toString());
				}
				TransferContactStore.cards.remove(contact.instAid);
				TransferContactStore.normalCardList.remove(i);
			}
		}
		// The deletion result is sent as a message, so the dialog is built on the handler's
		// thread.
		handler.obtainMessage(stateDeleted).sendToTarget();
	}

	/**
	 * 云闪付卡详情：卡状态后显示限额、当日已付与主账户可用余额
	 */
	void showCardDetail(MobileCardDetail detail) {
		// Keeps the detail so that a later deleteCard call in doAction can pass it on.
		cardDetail = detail;
		statusView.setText(statusLabels[currentStatus] + "  单笔限额" + detail.getCardSingleLimit() + "  当日限额" + detail.getCardTodayLimit()
				+ "  当日已付" + detail.getCardTodayPay() + "  可用余额" + detail.getCardRemainMain());
	}

	/**
	 * 弹出修改备注的窗口
	 */
	void editRemark() {
		showDialog("修改备注");
	}

	private void showDialog(String title) {
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.card_detail_popup, null);
		// The last argument makes the popup focusable, so its EditText can receive the keyboard.
		PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		((TextView) layout.findViewById(R.id.card_detail_popup_title)).setText(title);
		EditText input = (EditText) layout.findViewById(R.id.card_detail_popup_input);
		input.setText(remark);
		layout.findViewById(R.id.card_detail_popup_ok).setOnClickListener(new CardDetailInputClickListener(this, input, remarkView, popup));
		layout.findViewById(R.id.card_detail_popup_cancel).setOnClickListener(new CardDetailPopupClickListener(this, popup));
		popup.showAtLocation(titleView, android.view.Gravity.CENTER, 0, 0);
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public ArrayList<String> parseMessage(Message message) {
		return null;
	}

	/**
	 * 发卡行应答的卡状态（cardStatus）；删除完成：提示后关闭本页
	 */
	public void handleMessage(Message message) {
		if (message.what == stateIssued) {
			HashMap<String, String> reply = ResponseParser.parseResponse(this, String.valueOf(message.obj));
			// A null parse leaves the status unchanged, which may still be the querying label.
			if (reply != null) {
				setStatus(reply.get("cardStatus"));
			}
		} else if (message.what == stateDeleted) {
			isProcessing = false;
			new AlertDialog.Builder(this).setMessage("卡片已删除").setCancelable(false)
					.setPositiveButton("确定", new CardDetailDialogListener((CardDetailHandler) handler)).show();
		}
	}

	public void handleError(Message message) {
		// Clearing the flag lets the user try the deletion again after an error.
		isProcessing = false;
		showToast(String.valueOf(message.obj));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending runnables and messages, so no reply reaches the screen after it is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * This private field hides BaseActivity's protected handler. Code in this class uses this
	 * CardDetailHandler, while BaseActivity's own code uses the one set in its onCreate.
	 */
	private Handler handler = new CardDetailHandler(
			this);
}
