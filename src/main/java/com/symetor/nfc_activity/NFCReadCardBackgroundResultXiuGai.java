/*
 * Reads a tapped card and shows either an industry-app card's number and balance or a bank card's
 * type, number, holder and e-cash balance. onNewIntent loads every industry app's scripts into the
 * shared scriptList and starts a read. When the results are back, showHangYeResult looks up the
 * 00B095 record in CardNameTable and either shows the app result or falls back to readBankCard,
 * whose result is shown by showBankCardResult. The state field gates reads: only 0 lets a tap
 * start one, 2 marks a read in progress and 1 a shown result.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.nfc.bean.HangYeAppFetch;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc.bean.HangYeScript;
import com.symetor.mobilepay.hangyechongzhi.SelectCardActivityXiuGai;
import com.symetor.request.BTCCMWApplication;

import java.util.ArrayList;

import unnamed.CardNameTable;
import unnamed.ConnectionLabels;
import unnamed.CardNameResolver;
import unnamed.CardNameResolverFactory;
import unnamed.Logger;
import unnamed.NfcHolder;
import unnamed.TextFormatter;
import unnamed.ToastUtil;

public class NFCReadCardBackgroundResultXiuGai extends NFCBaseActivity {
	public static boolean cardReading = false;
	public CardInfo cardInfo = null;
	private HangYeAppInfo selectedApp = null;

	private LinearLayout resultLayout;
	private LinearLayout appInfoLayout;
	private TextView cardTypeLabelView;
	private TextView cardNumberView;
	private TextView holderNameView;
	private TextView appNameView;
	private TextView cardNumberTextView;
	private TextView balanceValueView;
	private TextView balanceLabelView;
	private Button queryButton;
	private LinearLayout clickLayout;
	private Button retryButton;
	private Button switchButton;

	private int state = 0;
	private String firstScript = null;// 不是选定应用的脚本
	private String selectAppScript = null;// 选择应用的脚本
	private String hangYeName = null;// 脚本执行到一步的时候得到的行业应用的名字
	/**
	 * Static, so the list fetched once is reused by later instances of this screen.
	 */
	private static ArrayList<HangYeAppInfo> hangYeAppList = null;
	private TextView titleView;

	/**
	 * Set by decryptScriptResults; onNewIntent nulls both when the tag changes, so after the first
	 * card they may be null rather than empty.
	 */
	String cardNumber = "";
	String balance = "";

	private Intent defaultIntent = new Intent();
	private Intent resultIntent = new Intent();

	/**
	 * Retry and cancel buttons of the read-failed dialog that showReadFailed raises.
	 */
	private DialogInterface.OnClickListener positiveListener = new ReadCardBackgroundDialogListener(this);
	private DialogInterface.OnClickListener negativeListener = new ReadCardDialogListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_read_paycard_external_result);
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {// 将该类型的卡片加入类型列表
			BTCCMWApplication.typeList.add(ConnectionLabels.nfcLabel);
		}

		initViews();
		initNfcHandler();
		bindButtonListeners();// 绑定button按钮
		nFCDialogCallback = new ReadCardCallback(this);

		showNFCdialog("请将", "金融IC卡", "贴在手机背面");
		// Handles the tag that the launch intent carries, or reuses NfcHolder.currentTag when it
		// carries none, so a card tapped before this screen opened is read at once.
		onNewIntent(getIntent());
	}

	private void bindButtonListeners() {
		clickLayout.setOnClickListener(new ReadCardBackClickListener(this));
		// cardInfo is still null when onCreate calls this, so switchButton keeps its layout
		// visibility until showCardTypeInfo sets it.
		if (cardInfo != null) {
			if (cardInfo.cardType == 1) {// 该卡为借记卡
				switchButton.setVisibility(View.VISIBLE);
			} else {
				switchButton.setVisibility(View.GONE);
			}
		}

		switchButton.setOnClickListener(new ReadCardRetryClickListener(this));
		retryButton.setOnClickListener(new ReadCardCancelClickListener(this));
		queryButton.setOnClickListener(new ReadCardOkClickListener(this));
	}

	private void initNfcHandler() {
		NFChandler = new ReadCardHandler(this);
	}

	/**
	 * Fills both result sections. cardInfo must be non-null whenever selectedApp is set, because
	 * its cardType is read in that branch without a check.
	 */
	protected void showCardInfo() {
		if (selectedApp != null) {
			appInfoLayout.setVisibility(View.VISIBLE);
			appNameView.setText(selectedApp.hangyeName + "卡号：");
			cardNumberTextView.setText(TextFormatter.formatCardNo(cardNumber));

			// cardType 1 shows the balance and the query button; any other type shows a red notice
			// that no top-up is needed and hides both.
			if (cardInfo.cardType == 1) {// 该卡为借记卡
				balanceLabelView.setTextColor(Color.rgb(0, 0, 0));
				this.balanceValueView.setText(TextFormatter.formatValue(balance));
				balanceLabelView.setText(selectedApp.hangyeName + "余额：");

				((TextView) findViewById(R.id.tx_havechecked)).setVisibility(View.VISIBLE);
				queryButton.setVisibility(View.VISIBLE);
			} else {// 记账卡
				balanceLabelView.setText("该卡为" + selectedApp.hangyeName + "记账卡，无需预先充值");
				balanceLabelView.setTextColor(Color.rgb(255, 0, 0));
				((TextView) findViewById(R.id.tx_havechecked)).setVisibility(View.GONE);
				queryButton.setVisibility(View.GONE);
			}
		} else {
			appInfoLayout.setVisibility(View.GONE);
		}

		if (cardInfo != null) {
			resultLayout.setVisibility(View.VISIBLE);

			String cardTypeLabel = "";
			// 1 gives debit, 0 gives credit, and any other value gives e-cash.
			if (cardInfo.cardType == 1) {
				cardTypeLabel = "借记卡：";
			} else if (cardInfo.cardType == 0) {
				cardTypeLabel = "信用卡：";
			} else {
				cardTypeLabel = "电子现金卡：";
			}

			this.cardTypeLabelView.setText(cardTypeLabel);
			this.cardNumberView.setText(TextFormatter.formatCardNo(cardInfo.cardNo));

			String holderName = cardInfo.holderName;
			// An empty holder name, or the text error in any case, shows the retry prompt instead
			// and hides the retry button and its caption.
			if (!TextUtils.isEmpty(holderName) && !holderName.equalsIgnoreCase("error")) {
				holderNameView.setText(TextFormatter.formatValue(cardInfo.holderName));
			} else {
				holderNameView.setText("贴卡重试");
				retryButton.setVisibility(View.GONE);
				((TextView) findViewById(R.id.tx_checkagain)).setVisibility(View.GONE);
			}

		} else {
			resultLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Bank-card variant: it always hides the industry-app section. switchButton is shown for types
	 * 1 and 0 and hidden for any other type. With no cardInfo only a toast appears and the labels
	 * keep their old text.
	 */
	protected void showCardTypeInfo() {
		appInfoLayout.setVisibility(View.GONE);

		if (cardInfo != null) {

			String cardTypeLabel = "";
			if (cardInfo.cardType == 1) {
				cardTypeLabel = "借记卡：";
			} else if (cardInfo.cardType == 0) {
				cardTypeLabel = "信用卡：";
			} else {
				cardTypeLabel = "电子现金卡：";
			}
			this.cardTypeLabelView.setText(cardTypeLabel);
			this.cardNumberView.setText(TextFormatter.formatCardNo(cardInfo.cardNo));
			this.holderNameView.setText(TextFormatter.formatValue(cardInfo.holderName));
			if (cardInfo.cardType == 1) {
				switchButton.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_cardtype)).setText("借记卡");
			} else if (cardInfo.cardType == 0) {
				switchButton.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_cardtype)).setText("信用卡");
			} else {
				switchButton.setVisibility(View.GONE);
				((TextView) findViewById(R.id.tv_cardtype)).setText("电子现金卡");
			}
		} else {
			ToastUtil.show(this, "卡片读取失败，请重试");
		}

	}

	/**
	 * Industry-app result: shows the app name, card number and balance in black and hides the
	 * bank-card section; without selectedApp both sections end up hidden.
	 */
	private void showBalanceInfo() {
		if (selectedApp != null) {
			appInfoLayout.setVisibility(View.VISIBLE);
			appNameView.setText(selectedApp.hangyeName + "卡号：");
			cardNumberTextView.setText(TextFormatter.formatCardNo(cardNumber));
			balanceValueView.setTextColor(Color.rgb(0, 0, 0));
			this.balanceValueView.setText(TextFormatter.formatValue(balance));
			balanceLabelView.setTextColor(Color.rgb(0, 0, 0));
			balanceLabelView.setText(selectedApp.hangyeName + "余额：");
		} else {
			appInfoLayout.setVisibility(View.GONE);
		}
		resultLayout.setVisibility(View.GONE);
	}

	private void initViews() {
		initTitle();
		back.setOnClickListener(new ReadCardHelpClickListener(this));

		titleView = (TextView) findViewById(R.id.title_middle);
		titleView.setText("查询结果");

		resultLayout = (LinearLayout) findViewById(R.id.view_card_info);
		appInfoLayout = (LinearLayout) findViewById(R.id.view_app_info);
		cardTypeLabelView = (TextView) findViewById(R.id.card_type_label);
		cardNumberView = (TextView) findViewById(R.id.card_no);
		holderNameView = (TextView) findViewById(R.id.holder_name);
		appNameView = (TextView) findViewById(R.id.app_name_text);
		cardNumberTextView = (TextView) findViewById(R.id.card_number_text);
		balanceValueView = (TextView) findViewById(R.id.balance_value);
		balanceLabelView = (TextView) findViewById(R.id.balance_label);
		queryButton = (Button) findViewById(R.id.btn_query);
		clickLayout = (LinearLayout) findViewById(R.id.view_return);
		retryButton = (Button) findViewById(R.id.retry_button);
		switchButton = (Button) findViewById(R.id.switch_card_button);

		// Both sections stay hidden until a read fills one of them.
		resultLayout.setVisibility(View.GONE);
		appInfoLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Linear, case-insensitive search that returns the first app with a matching hangyeName. It
	 * returns null when the list is null or nothing matches, and also for a null appName, because
	 * equalsIgnoreCase(null) is false.
	 */
	protected HangYeAppInfo findAppByName(String appName) {
		if (hangYeAppList == null) {
			return null;
		} else {
			for (int i = 0; i < hangYeAppList.size(); i++) {
				if (hangYeAppList.get(i).hangyeName.equalsIgnoreCase(appName)) {
					return hangYeAppList.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * Only responses ending in 9000 count. The fixed select command is kept in selectAppScript; of
	 * the other commands only the first successful one is kept in firstScript, because later ones
	 * are skipped once it is non-empty.
	 */
	protected void collectCardScripts() {// 收集脚本中的信息
		if (scriptList.size() > 0) {
			for (int i = 0; i < scriptList.size(); i++) {
				String scriptResponse = scriptList.get(i).scriptResult;
				if (scriptResponse.endsWith("9000")) {
					String script = scriptList.get(i).script;
					if ((script.equals("00A404000e325041592E5359532E444446303100"))) {
						selectAppScript = script;
					} else {
						if (firstScript == null || firstScript.isEmpty()) {
							firstScript = script;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the key that showHangYeResult looks up: the first 8 characters of the response to
	 * the last 00B095 command that ended in 9000 and was longer than 10 characters. For example,
	 * AABBCCDDEE9000 gives AABBCCDD, while a bare 9000 is skipped and leaves any earlier value.
	 * With no such response it returns null.
	 */
	protected String parseBalanceRecord() {
		String recordData = null;
		if (scriptList.size() > 0) {
			for (int i = 0; i < scriptList.size(); i++) {
				String scriptResponse = scriptList.get(i).scriptResult;
				String script = scriptList.get(i).script;
				recordData = scriptList.get(i).script.startsWith("00B095") && scriptResponse.endsWith("9000")
						&& scriptResponse.length() > 10 && script.startsWith("00B095")
								? scriptList.get(i).scriptResult.substring(0, 8) : recordData;// 取记录结果的前8位
				
				// Unlike collectCardScripts, this sets selectAppScript whenever the select command
				// is in the list, whatever its response.
				if ((script.equals("00A404000e325041592E5359532E444446303100"))) {
					selectAppScript = script;
				} 
			}
		}
		return recordData;
	}

	@Override
	protected void onNewIntent(Intent intent) {// 处理NFC标签信息
		Logger.debug("trade_type = " + trade_type);
		Tag detectedTag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

		// Tags are compared by reference. A different Tag object, including a null extra while
		// NfcHolder.currentTag is set, wipes the per-card fields and resets state to 0, so this
		// tap starts a new read even while a result is shown.
		if (detectedTag != NfcHolder.currentTag) {
			Logger.error("重置了数据。。。");
			selectedApp = null;
			firstScript = null;
			hangYeName = null;
			selectAppScript = null;
			cardNumber = null;
			balance = null;
			state = 0;
		}

		// An intent without a tag falls back to the last tag seen.
		if (detectedTag == null) {
			detectedTag = NfcHolder.currentTag;
		}

		if (detectedTag != null) {
			NfcHolder.currentTag = detectedTag;
		}
		dev.tag = detectedTag;

		// Setting state to 2 blocks further reads with the same tag until showReadFailed or
		// readAgain sets it back to 0. The scripts are loaded before start() is called on whatever
		// readCardThread holds after ApplicationThread.
		if (state == 0) {
			Logger.debug("Application Thread");
			state = 2;
			loadAppScripts();
			ApplicationThread(detectedTag);
			readCardThread.start();
		}
	}

	/**
	 * For each app, adds its scripts in order up to and including the first 00B095 command; of the
	 * later scripts only the balance read (805C) is kept. The app list is fetched only when absent or empty.
	 */
	private void loadAppScripts() {// 加载脚本
		// scriptList is emptied before it is refilled, so it holds no scripts from the previous
		// read.
		if (scriptList != null) {
			scriptList.clear();
		}

		if (hangYeAppList == null || hangYeAppList.size() == 0) {
			hangYeAppList = HangYeAppFetch.fetchFromJSON(this);
		}

		if (hangYeAppList != null) {
			for (int i = 0; i < hangYeAppList.size(); i++) {// 加载脚本
				ArrayList<HangYeScript> hangYeScriptList = HangYeScript
						.resolveScript(hangYeAppList.get(i).idx1);
				// recordRead starts at false again for each app.
				boolean recordRead = false;
				for (int j = 0; j < hangYeScriptList.size(); j++) {
					String script = hangYeScriptList.get(j).script;
					// For example, scripts A, 00B095…, B, 805C…, C give A, 00B095…, 805C….
					// recordRead is updated after the add, so the 00B095 command itself is kept.
					if (!recordRead || script.startsWith("805C")) {// 00B095之后只留读余额
						scriptList.add(hangYeScriptList.get(j));
					}
					recordRead = recordRead || script.startsWith("00B095");
				}
			}
		}
	}

	/**
	 * Only creates the thread; the caller must start it, as readBankCard does.
	 */
	public void startReadCardThread(Tag tag) {// 根据tag顺序执行信息
		readCardThread = new ReadCardThread(this, tag);
	}

	
	/**
	 * Needs findAppByName(hangYeName) to be non-null, which showHangYeResult checks first. For
	 * each response ending in 9000, a 00B0… command (00B095 included) sets cardNumber through
	 * lookupCardName and an 805C… command sets balance through lookupCardType. The prefix is
	 * matched in any case, and a later match overwrites an earlier one.
	 */
	private HangYeAppInfo decryptScriptResults() {// 解析脚本结果
		HangYeAppInfo appInfo = findAppByName(hangYeName);
		CardNameResolver resolver = CardNameResolverFactory.create(appInfo.hangyeName);

		for (int i = 0; i < scriptList.size(); i++) {
			String scriptResult = scriptList.get(i).scriptResult;
			if (scriptResult.endsWith("9000")) {
				if (scriptList.get(i).script.toUpperCase().startsWith("00B0")) {
					cardNumber = resolver.lookupCardName(scriptResult);
				}
				if (scriptList.get(i).script.toUpperCase().startsWith("805C")) {
					balance = resolver.lookupCardType(scriptResult);
				}
				
				if ((scriptList.get(i).script.equals("00A404000e325041592E5359532E444446303100"))) {
					selectAppScript = "00A404000e325041592E5359532E444446303100";
                } 
			}
		}
		return appInfo;
	}

	/**
	 * 行业卡脚本执行完：按00B095记录找到行业应用并显示卡号、余额；不是行业卡时按银行卡处理
	 */
	void showHangYeResult() {
		collectCardScripts();
		String key = parseBalanceRecord();
		hangYeName = key == null ? null : CardNameTable.cardNames.get(key.toUpperCase());
		// A null key, a key missing from CardNameTable, or a name that has no app in hangYeAppList
		// all go to the bank-card check.
		if (hangYeName == null || findAppByName(hangYeName) == null) {
			if (selectAppScript != null) {// 选择PPSE成功：银行卡
				readBankCard();
			} else {
				showReadFailed();
			}
			return;
		}
		// Must run before showBalanceInfo, which displays the cardNumber and balance it sets.
		selectedApp = decryptScriptResults();
		state = 1;
		closeNFCdialog();
		showBalanceInfo();
		queryButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 按银行卡读卡（ReadCardThread）
	 */
	void readBankCard() {
		// Reuses the tag that onNewIntent stored in dev.tag instead of waiting for a new tap.
		startReadCardThread(dev.tag);
		readCardThread.start();
	}

	/**
	 * 银行卡读卡完成：卡类型、卡号、户名和电子现金余额
	 */
	void showBankCardResult() {
		// info is inherited; after this assignment cardInfo and info are the same object.
		cardInfo = info;
		state = 1;
		closeNFCdialog();
		// The bank-card section is shown even when info is null; then showCardTypeInfo only toasts
		// and the balance keeps its old text.
		resultLayout.setVisibility(View.VISIBLE);
		showCardTypeInfo();
		balanceLabelView.setText("电子现金余额：");
		if (cardInfo != null) {
			balanceValueView.setText(TextFormatter.formatValue(cardInfo.cachedValue));
		}
	}

	void showReadFailed() {
		// Back to 0, so the next tap starts a new read.
		state = 0;
		closeNFCdialog();
		ToastUtil.showDialog(this, "读卡失败，请重新贴卡", false, false, positiveListener, negativeListener, "重试", "取消");
	}

	/**
	 * 重新读卡：清空结果，提示贴卡，下一次贴卡重新执行全部脚本
	 */
	void readAgain() {
		// Only selectedApp and cardInfo are cleared here. cardNumber, balance and the script
		// fields are reset by onNewIntent only when a different tag arrives, and scriptList is
		// refilled by loadAppScripts on the next read.
		state = 0;
		selectedApp = null;
		cardInfo = null;
		resultLayout.setVisibility(View.GONE);
		appInfoLayout.setVisibility(View.GONE);
		showNFCdialog("请将", "金融IC卡", "贴在手机背面");
	}

	/**
	 * 充值：所选行业应用和卡号先交给选卡界面（选付款卡和金额），再到行业卡充值界面
	 */
	void openRecharge() {
		Intent intent = new Intent(this, SelectCardActivityXiuGai.class);
		// putExtra accepts HangYeAppInfo only because it is Serializable or Parcelable.
		intent.putExtra("hangyeinfo", selectedApp);
		intent.putExtra("hangyecardno", cardNumber);
		intent.putExtra("distingguish", "duka");
		myStartActivity(intent, false, 0);
	}

	@Override
	protected void onStop() {
		Logger.debug("NFCReadCardBackgroundResultXiuGai on stop");
		super.onStop();
		// When cardInfo came from showBankCardResult it is the same object as info, so the base
		// activity's copy also loses its e-cash balance.
		if (cardInfo != null) {
			cardInfo.cachedValue = "";
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.debug("NFCReadCardBackgroundResultXiuGai on destroy");
		cardInfo = null;
	}

}
