/*
 * Runs an NFC recharge of an industry card as a step machine driven by the step field. On each
 * tap, onNewIntent hands the tag to the inherited reader thread. dispatchStep packs the card
 * responses held in scriptList into a request and sends it through PlatformActionHelper. Each
 * reply reaches onServerReply, where parseResponse may load new card commands into scriptList and
 * choose the next step. A server sequence of REG01 or BEGIN routes to a registration branch that
 * can open a registration screen. The END and BRH500001 replies lead through steps 4 and 5 to the
 * result display.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.mobilepay.R;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc.bean.HangYeScript;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.sdcard.CardConnector;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import unnamed.BytesConverter;
import unnamed.CardNameResolver;
import unnamed.CardNameResolverFactory;
import unnamed.GlobalInfo;
import unnamed.Logger;
import unnamed.NfcHolder;
import unnamed.PlatformActionHelper;
import unnamed.RequestBuilder;
import unnamed.XmlMapParser;
import unnamed.TextFormatter;
import unnamed.ToastUtil;

public class HangYeChongZhiOkXiuGai extends NFCBaseActivity {

	/**
	 * Set only when the server sends the FILBG sequence. It then hides the progress hint and makes
	 * showResult open the supplement-result screen instead of filling this layout.
	 */
	private boolean supplementMode;
	private TextView headerText, hintText;
	private LinearLayout resultLayout, buttonLayout;
	private TextView cardNoText, amountText, balanceText;
	/**
	 * Receives the asynchronous platform replies; every startPaymentWithExtra call in dispatchStep
	 * passes it.
	 */
	Handler cardHandler;
	private String payCard = "";
	private String overrideAmount; // 补登模式下的金额（元）
	/**
	 * 6 registers, 1 sends BEGIN, 2 and 3 send card responses tagged with icSeq, 4 sends the end
	 * request, and 5 shows the result. parseResponse and checkCardValid both rewrite it.
	 */
	private int step = 0;// 当前交易步骤
	HangYeAppInfo appInfo = null;
	private Button returnButton;
	private String amount = "";// 充值金额
	private String balance = "";// 行业卡余额
	private String cardNo = "";// 行业卡号
	private String cardType = "";
	private String branchNo = "";// 交易机构
	/**
	 * Starts as the TX_LOG_NO extra, then is replaced by the TX_LOG_NO of every reply that arrives
	 * outside registration.
	 */
	private String txLogNo = "";

	String cardNoCache = "";
	/**
	 * Holds two things in turn: the Base64 reply built from scriptList before sending, and after a
	 * reply the server's card commands decoded to hex. In step 6 it keeps that hex, and
	 * handleResponse reads it as text.
	 */
	private String icData = null;
	/**
	 * Trade_IC_Seq of the last reply, sent back unchanged as the request tag in steps 2 and 3.
	 */
	private String icSeq = null;
	private String expectedCardNo = null; // 前页面传入的行业卡号
	private boolean unknownState = false; // 卡片处于未定状态
	private CardNameResolver cardParser = null;
	/**
	 * Kept so that a platform reply or an activity result can restart card processing on the last
	 * tag without a new tap.
	 */
	Intent lastIntent = null;
	/**
	 * Static, so both values outlive this activity; onDestroy clears them.
	 */
	private static boolean busy = false;
	private static boolean paused = false;
	private TextView confirmText, stepTwoText, stepThreeText, rechargeText;
	private ImageView iconView;
	private TextView titleText;
	private LinearLayout hiddenLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hangye_chongzhi_ok);

		// bindViews must run first because initData writes into headerText and hintText. initData
		// also assigns returnButton before its listener is set.
		bindViews();
		initTitle();// 设置标题栏

		initData();
		String title = getIntent().getStringExtra("title");
		if ("".equals(title) || title == null) {
			TextFormatter.announce("请将银行卡贴在手机背面");
			showNFCdialog("请将", "银行卡", "贴在手机背面");
		} else {
			TextFormatter.announce("请将" + title + "贴在手机背面");
			showNFCdialog("请将", title, "贴在手机背面");
		}

		// Needs appInfo, which initData loads.
		initStepViews();
		/* 按钮的监听事件 */
		/* 返回按钮点击事件监听 */
		returnButton.setOnClickListener(new HangYeChongZhiOkClickListener(this));

		initNfcHandler();
		initHandler();

		// Scripts are loaded and the first step chosen before the first read, so the reader thread
		// has commands to run.
		loadScripts(appInfo);
		if (appInfo.hangyeName.equalsIgnoreCase("粤通卡"))
			step = 6;
		else
			step = 1;
		overrideAmount = "0";

		Logger.debug("ReadingCard on create");
		// Processes the launching intent as a tap; if that intent carries no tag, the tag saved in
		// NfcHolder is used.
		onNewIntent(getIntent()); // 启动判断卡属性的线程
	}

	private void initData() {
		nFCDialogCallback = new HangYeChongZhiOkNfcCallback(this);
		trade_type = 0;
		payCard = getIntent().getStringExtra("paycard");
		amount = getIntent().getStringExtra("amount");
		appInfo = getIntent().getParcelableExtra("hangyeinfo");
		cardType = getIntent().getStringExtra("CARD_TYPE");
		branchNo = getIntent().getStringExtra("BRH_NO");
		txLogNo = getIntent().getStringExtra("TX_LOG_NO");
		expectedCardNo = getIntent().getStringExtra("hangyecardno");
		// The resolver for this card name decodes the card number and balance in extractCardNo and
		// extractBalance.
		cardParser = CardNameResolverFactory.create(appInfo.hangyeName);
		supplementMode = false;
		headerText.setText(appInfo.hangyeName + "充值");
		hintText.setText(R.string.emptystr);
		returnButton = (Button) findViewById(R.id.button_return);
		returnButton.setText("返回");
		((TextView) findViewById(R.id.balance_hangye))
				.setText(appInfo.hangyeName + "余额：");
		((TextView) findViewById(R.id.hangyecard_no))
				.setText(appInfo.hangyeName + "卡号：");

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the foreground clears the card-undetermined flag, so later requests send
		// real card data again.
		unknownState = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Only a result whose Trade_IC_Seq is BEGIN resumes the recharge. A null intent, a
			// missing or empty value, or any other value closes this screen.
			String nextProcess = data.getStringExtra("Trade_IC_Seq");
			if (nextProcess != null && !nextProcess.isEmpty()) {
				if (nextProcess.equalsIgnoreCase("BEGIN")) {
					step = 1;
					loadScripts(appInfo);
					// Restarts from step 1 with reloaded scripts on the last tag, so the user need
					// not tap again.
					onNewIntent(lastIntent);
					showMyToast("注册成功，请您继续贴卡充值");
					setdesc("", "注册成功，请您继续贴卡充值" + appInfo.hangyeName);
				} else {
					finish();
				}
			} else {
				finish();
			}
		} else {
			finish();
		}
	};

	/**
	 * 初始化步骤
	 */
	private void initStepViews() {

		// The chongzhi flow puts reading the bank card first, so it shows three stages. The other
		// flow shows four, starting with reading the industry card.
		if (getIntent().getStringExtra("distingguish").equals("chongzhi")) {
			hiddenLayout = (LinearLayout) findViewById(R.id.hangye_top);
			hiddenLayout.setVisibility(View.GONE);
			iconView = (ImageView) findViewById(R.id.hangyepngImage);
			iconView.setImageDrawable(getResources().getDrawable(
					R.drawable.bank_logo_ch));
			titleText = (TextView) findViewById(R.id.hangyeTitle);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText("读银行卡");
			titleText.setTextColor(getResources().getColor(R.color.v4_text_red));
			confirmText = (TextView) findViewById(R.id.hangyeStepOne);
			stepTwoText = (TextView) findViewById(R.id.hangyeContentText);
			stepTwoText.setVisibility(View.VISIBLE);
			stepTwoText.setText("填写信息");
			stepTwoText
					.setTextColor(getResources().getColor(R.color.v4_text_red));
			stepThreeText = (TextView) findViewById(R.id.hangyeStepThree);
			rechargeText = (TextView) findViewById(R.id.hangyeRechargeTitle);
			rechargeText.setVisibility(View.VISIBLE);
			rechargeText.setText("充" + appInfo.hangyeName);
		} else {
			hiddenLayout = (LinearLayout) findViewById(R.id.hangye_top);
			hiddenLayout.setVisibility(View.GONE);
			iconView = (ImageView) findViewById(R.id.hangyepngImage);
			iconView.setImageDrawable(getResources().getDrawable(
					R.drawable.sign_logo_ch));

			titleText = (TextView) findViewById(R.id.hangyeTitle);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText("读" + appInfo.hangyeName);
			titleText.setTextColor(getResources().getColor(R.color.v4_text_red));
			confirmText = (TextView) findViewById(R.id.hangyeStepOne);
			confirmText.setVisibility(View.VISIBLE);
			confirmText.setText("确认充值");
			confirmText.setTextColor(getResources().getColor(R.color.v4_text_red));
			stepTwoText = (TextView) findViewById(R.id.hangyeContentText);
			stepTwoText.setVisibility(View.VISIBLE);
			stepTwoText.setText("读银行卡");
			stepTwoText
					.setTextColor(getResources().getColor(R.color.v4_text_red));
			stepThreeText = (TextView) findViewById(R.id.hangyeStepThree);
			stepThreeText.setVisibility(View.VISIBLE);
			stepThreeText.setText("填写信息");
			stepThreeText
					.setTextColor(getResources().getColor(R.color.v4_text_red));
			rechargeText = (TextView) findViewById(R.id.hangyeRechargeTitle);
			rechargeText.setVisibility(View.VISIBLE);
			rechargeText.setText("充" + appInfo.hangyeName);
		}
	}

	/**
	 * 绑定界面控件
	 */
	private void bindViews() {

		headerText = (TextView) findViewById(R.id.tv_title);
		hintText = (TextView) findViewById(R.id.text_hint);
		hintText.setVisibility(View.GONE);
		resultLayout = (LinearLayout) findViewById(R.id.layout_result);
		resultLayout.setVisibility(View.GONE);
		buttonLayout = (LinearLayout) findViewById(R.id.buttons_layout);
		cardNoText = (TextView) findViewById(R.id.tx_cardnum);
		amountText = (TextView) findViewById(R.id.tx_jine);
		balanceText = (TextView) findViewById(R.id.tx_yue);
		back = (ImageButton) findViewById(R.id.back);
		back.setVisibility(View.GONE);

	}

	/**
	 * 根据给定的行业应用信息加载当前指令列表
	 */
	private void loadScripts(HangYeAppInfo appInfo) {
		// idx1 holds the packed command list that HangYeScript.resolveScript turns into entries.
		String scripts = appInfo.idx1;

		scriptList.clear();
		// When idx2 is present it is prepended under tag 00. The card checks and
		// buildScriptCommand skip any entry whose script equals idx2, so its result is never
		// judged or sent.
		if (appInfo.idx2 != null && !appInfo.idx2.isEmpty()) {
			scriptList.add(new HangYeScript("00", appInfo.idx2));
		}
		scriptList.addAll(HangYeScript.resolveScript(scripts));
	}

	/**
	 * 初始化平台返回的异步操作在UI线程中对message的响应逻辑主Handler
	 */
	private void initHandler() {
		cardHandler = new HangYeChongZhiOkHandler(this);
	}

	/**
	 * 解析服务器返回的以“|”分隔的结果字符串
	 */
	private void handleResponse(String xml) {
		// The argument is a hex string; it is turned back into bytes and read as UTF-8 text before
		// splitting.
		try { // 服务器传来的内容为16进制串，恢复成原始状态
			byte[] b = BytesConverter.hexStringToBytes(xml);
			xml = new String(b, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Logger.debug("收到的信息为：" + xml);
		try {
			// For example, "false|hint|phone" splits into three fields, giving a status, a message
			// and a mobile number. A single field leaves both empty.
			String[] result = xml.split("\\|");
			String status = result[0];
			String message = "";
			String mobileno = "";
			if (result.length == 2) { // 只返回两段时，无手机号
				message = result[1];
			} else if (result.length >= 3) { // 手机号码在第三段
				message = result[1];
				mobileno = result[2];
			}
			// A true status means registration is done, so processing restarts at step 1 with the
			// original intent.
			if (status.equalsIgnoreCase("true")) {
				step = 1;
				loadScripts(appInfo);
				onNewIntent(getIntent());
			} else if (status.equalsIgnoreCase("false")) {
				// A false status opens the registration screen with the server hint, the card
				// number, the amounts and the registration serial. Its result comes back in
				// onActivityResult.
				Intent intent = new Intent(this, YueTongRegister.class);
				Bundle bundle = new Bundle();
				bundle.putString("hint", message);
				bundle.putString("hangyecardno", cardNo);
				bundle.putString("phoneno", mobileno);
				bundle.putParcelable("hangYeInfo", appInfo);
				bundle.putString("paycardno", payCard);
				bundle.putString("amt", amount);
				bundle.putString("tx_log_no", txSeqNo);
				bundle.putString("brh_no", branchNo);
				intent.putExtras(bundle);
				myStartActivity(intent, true, 0);
			} else { // 服务器返回异常
				ToastUtil.showNotice(this, message, new HangYeChongZhiOkDialogClickListener(this));
			}
		} catch (Exception e) { // 指令解析异常
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {

		Logger.debug("trade_type = " + trade_type + ",  step = " + step);
		// Some NFC callers deliver an intent without a tag. The copy stored in NfcHolder stands in
		// for it, and isLastTag records that substitution.
		Tag tags = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		lastIntent = intent;

		if (tags == null) { // 某些NFC组件传来的intent不带tag对象，此时以保存副本替代

			tags = NfcHolder.currentTag;
			isLastTag = true;
		}
		NfcHolder.currentTag = tags;
		// The inherited ApplicationThread receives the tag before readCardThread is started.
		this.ApplicationThread(tags);
		readCardThread.start();
	}

	private void initNfcHandler() {
		NFChandler = new HangYeChongZhiOkOuterHandler(this);
	}

	/**
	 * 处理输出NFC线程中处理完NFC任务后发起的异步操作或提示用户操作
	 */
	protected void dispatchStep() {
		// Static flag shared across instances; onDestroy resets it.
		busy = true;
		switch (step) { // 用于标注运行的状态(步骤),在onNewIntent中读信息时执行逻辑及判断在那个位置执行相应的线程
		case 6:// 注册
			if (customBuilder != null)
				customBuilder.dismiss();

			// A failed check has already reset step and prompted the user, so nothing is sent and
			// the next tap retries.
			if (checkCardValid()) {
				startProgressBar();
				icData = buildScriptCommand(scriptList);
				scriptList.clear();
				// Registration alone uses a freshly generated serial, a zero amount and the REGBG
				// tag, instead of txLogNo and BEGIN.
				txSeqNo = generateTxNo();
				String innerTag = RequestBuilder.buildBocOSTradeRequest("", GlobalInfo.getUserId(), appInfo.areaCode, appInfo.type, "08", GlobalInfo.merchantNo, payCard, "0",
						branchNo, txSeqNo, "REGBG", icData);
				PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, innerTag, branchNo, cardHandler);
			}
			break;
		case 1:
			if (customBuilder != null)
				customBuilder.dismiss();
			if (checkCardValid()) {
				startProgressBar();
				String innerTag;
				// The list must be encoded before it is cleared; clearing keeps stale responses
				// out of the next request.
				icData = buildScriptCommand(scriptList); // 存入参数列表icData
				scriptList.clear(); // 使用完毕后清空
				innerTag = RequestBuilder.buildBocOSTradeRequest("", GlobalInfo.getUserId(), appInfo.areaCode, appInfo.type, "08", GlobalInfo.merchantNo, payCard, amount,
						branchNo, txLogNo, "BEGIN", icData);
				// 调用平台接口
				PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, innerTag, branchNo, cardHandler);
			}
			break;
		case 2:
		case 3:
			if (!supplementMode) {
				setdesc("", "正在充值,请勿移开" + appInfo.hangyeName); // UI提示
			}
			String tag = "";
			icData = buildScriptCommand(scriptList); // 存入参数列表icData
			scriptList.clear(); // 使用完毕后清空
			// While the card state is undetermined, the card responses are replaced by Base64 of
			// the word UNKNOWN.
			if (unknownState) // 卡片状态未定时上送UNKNOWN
				icData = new String(Base64.encode("UNKNOWN".getBytes(), Base64.NO_WRAP));

			// The server's sequence code is echoed back as the tag so the server can match this
			// reply to the commands it issued.
			tag = icSeq;
			String innerTag = RequestBuilder.buildBocOSTradeRequest("", GlobalInfo.getUserId(), appInfo.areaCode, appInfo.type, "08", GlobalInfo.merchantNo, payCard, amount,
					branchNo, txLogNo, tag, icData);
			// 调用平台接口
			PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, innerTag, branchNo, cardHandler);
			break;
		case 4: // 跳转到完成步骤时触发本段指令
			icData = buildScriptCommand(scriptList);
			// The balance must be read from the responses before the list is cleared below.
			balance = extractBalance(scriptList);
			if (unknownState) { // 卡片状态未定时上送UNKNOWN
				icData = new String(Base64.encode("UNKNOWN".getBytes(), Base64.NO_WRAP));
			}
			scriptList.clear();

			// The end request carries no branch or tag; it sends only the serial and the final
			// card data.
			innerTag = RequestBuilder.buildBocOSEndRequest("", GlobalInfo.getUserId(), appInfo.areaCode, appInfo.type, "08", GlobalInfo.merchantNo, payCard, amount, txLogNo,
					icData);

			PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, innerTag, branchNo, cardHandler);

			break;
		case 5:
			// Reached from onServerReply after a BRH500001 reply has set step 5.
			completeRecharge();
			break;
		}
	}

	void onCardRetry() {
		resetRecharge();
		setdesc("请您重新将", appInfo.hangyeName, "贴在手机背面");
	}

	/**
	 * 平台应答：arg1为1时obj为应答报文。注册阶段应答交给handleResponse，其余按步骤继续读写卡或显示结果
	 */
	void onServerReply(Message msg) {
		// The progress bar is ended only when the NFC dialog builder exists.
		if (customBuilder != null)
			endProgressBar();
		// arg1 other than 1 means no usable reply, so a retry dialog is shown and the step is left
		// unchanged.
		if (msg.arg1 != 1) {
			showResultDialog(new HangYeKeyValue("XX", "交易异常，请您重新贴卡确认交易结果！"));
			return;
		}
		// parseResponse may already have changed step, icData and scriptList, so the branches
		// below see the new step.
		HangYeKeyValue kv = parseResponse(String.valueOf(msg.obj));
		if (!"00".equals(kv.key)) {
			showResultDialog(kv);
		} else if (step == 6) {
			// In step 6, icData still holds the server's text reply as hex, which handleResponse
			// decodes.
			handleResponse(icData);
		} else if (step == 5) {
			dispatchStep();
		} else {
			// Any other success replays the last intent, so the reader thread runs the commands
			// just loaded into scriptList.
			onNewIntent(lastIntent); // 执行平台下发的指令
		}
	}

	/**
	 * 检查当前记录的指令列表是否合法（IC卡状态及卡片类型）
	 * 
	 * @return 不合法时返回false,且并进行相应的UI处理；合法时返回true
	 */
	private boolean checkCardValid() {
		boolean result = false;
		// Order matters: a card that answered nothing gets a re-tap prompt, while a card that
		// answered only partly gets a wrong-card prompt. Both outcomes send the flow back to the
		// first step.
		if (isNotSucceeded(scriptList)) {
			// 指令无法成功响应时，要求用户重新刷卡
			setdesc("请您重新将", appInfo.hangyeName, "贴在手机背面");
			if (appInfo.hangyeName.equalsIgnoreCase("粤通卡"))
				step = 6;
			else
				step = 1;
		} else if (!isCardMatch(scriptList)) {
			// 刷的不是行业应用卡时,要求用户按提示刷卡
			setdesc("当前卡片不是" + appInfo.hangyeName + "，请更换为", appInfo.hangyeName, "");

			if (appInfo.hangyeName.equalsIgnoreCase("粤通卡"))
				step = 6;
			else
				step = 1;
		}

		else {
			setdesc("正在验证" + appInfo.hangyeName + "信息，请勿移开" + appInfo.hangyeName);
			cardNo = extractCardNo(scriptList); // 显示在界面上给用户核对
			// The check applies only when both the read number and the expected number are
			// non-empty. A null or empty value on either side passes.
			if (cardNo != null && !cardNo.isEmpty() && expectedCardNo != null
					&& !expectedCardNo.isEmpty() && !cardNo.equals(expectedCardNo)) {
				HangYeChongZhiOkRetryListener retry = new HangYeChongZhiOkRetryListener(this);
				ToastUtil.showNotice(this, appInfo.hangyeName + "卡号不一致，请重试", retry);
			} else {
				result = true;
			}
		}
		return result;
	}

	private void completeRecharge() {
		new HangYeChongZhiOkCancelListener(this);
		try {
			// An error while showing the result is only logged, and the card connector is released
			// in any case.
			showResult();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				CardConnector.getInstance().release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.debug("END");
		}
	}

	/**
	 * 显示交易结果（根据不同的模式重定向到下一个页面或加载UI）
	 */
	private void showResult() {
		closeNFCdialog();
		String realAmount = amount;
		// For example, a FILBG reply with AMT "50" gives 50 > 0, so 50 is shown instead of amount.
		// onCreate sets "0", which keeps amount.
		if (overrideAmount != null && Double.parseDouble(overrideAmount) > 0) {
			realAmount = overrideAmount;
		}
		// In supplement mode the result goes to its own screen and this activity finishes.
		if (supplementMode) {
			Intent intent = new Intent(this, HangYeBuDengOk.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", appInfo.hangyeName);
			bundle.putString("no", cardNo);
			bundle.putString("jine", realAmount);
			bundle.putString("balance", balance);
			bundle.putParcelable("hangyeinfo", appInfo);
			intent.putExtras(bundle);
			myStartActvity(intent, false, 0);
			finish();
		} else {
			if (getIntent().getStringExtra("distingguish").equals("chongzhi")) {
				iconView.setImageDrawable(getResources().getDrawable(R.drawable.ok_logo_ch));
				stepTwoText.setTextColor(getResources().getColor(
						R.color.v4_text_red));
			} else {
				rechargeText.setTextColor(getResources().getColor(
						R.color.v4_text_red));
			}

			hintText.setVisibility(View.GONE);
			hintText.setText(R.string.emptystr);
			resultLayout.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.VISIBLE);
			cardNoText.setText(TextFormatter.formatCardNo(cardNo));
			amountText.setText(TextFormatter.formatAmount(realAmount) + "元");
			balanceText.setText(TextFormatter.formatAmount(balance));
		}
	}

	/**
	 * 检查指令列表是否全部被成功执行
	 */
	private boolean isCardMatch(ArrayList<HangYeScript> scriptList) {
		if (null == scriptList) {
			return true;
		}
		for (int i = 0; i < scriptList.size(); i++) {

			// Entries equal to idx2 are ignored. Every other entry must end with 9000, except one
			// command when the card name is a specific value.
			if (!scriptList.get(i).script.equalsIgnoreCase(appInfo.idx2)) {
				// 不是普通应用卡时，不允许任何一条指令执行出错
				if (!appInfo.hangyeName.equalsIgnoreCase("红山一卡通") ||
						!scriptList.get(i).script.equalsIgnoreCase("00B201C417")) {
					// One failing response is enough to report a mismatch; an empty list reports a
					// match.
					if (!scriptList.get(i).scriptResult.endsWith("9000")) {
						return false;
					}
				}

			}
		}
		return true;
	}

	/**
	 * 检查指令列表是否全部被成功执行
	 */
	private boolean isNotSucceeded(ArrayList<HangYeScript> scriptList) {
		// Returns true for a null or empty list, or when no non-idx2 entry ends with 9000. A
		// single success returns false.
		if (null == scriptList) {
			return true;
		}
		for (int i = 0; i < scriptList.size(); i++) {

			if (!scriptList.get(i).script.equalsIgnoreCase(appInfo.idx2)) {
				// 普通应用卡至少要能返回一条成功的指令
				if (scriptList.get(i).scriptResult.endsWith("9000")) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 一般一卡通为00B0指令的执行结果
	 */
	private String extractCardNo(ArrayList<HangYeScript> scriptList) {
		String cardNo = null;
		for (int i = 0; i < scriptList.size(); i++) {
			String lowerScript = scriptList.get(i).script.toUpperCase();
			String lowerResult = scriptList.get(i).scriptResult.toUpperCase();
			// When several commands start with 00B0, the last one's response decides the number;
			// with none, the result is null.
			if (lowerScript.startsWith("00B0")) {
				cardNo = cardParser.lookupCardName(lowerResult);
			}
		}
		return cardNo;
	}

	@Override
	protected void onDestroy() {
		Logger.debug("HangYeChongZhiOkXiuGai on Destroy");
		super.onDestroy();
		try {
			// Clears the static flags so a later instance starts without them set.
			busy = false;
			paused = false;
			CardConnector.getInstance().release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 一般一卡通为805C指令的执行结果
	 */
	private String extractBalance(ArrayList<HangYeScript> scriptList) {
		String balance = null;
		for (int i = 0; i < scriptList.size(); i++) {
			String lowerScript = scriptList.get(i).script.toUpperCase();
			String lowerResult = scriptList.get(i).scriptResult.toUpperCase();
			// As with the card number, the last matching entry wins, and null means no such
			// command ran.
			if (lowerScript.startsWith("805C")) {
				balance = cardParser.lookupCardType(lowerResult);
			}
		}
		return balance;
	}

	/**
	 * 解析服务器返回的xml串的逻辑
	 * 
	 * @param xml
	 *            服务器返回的xml串
	 * @return 标准化的执行结果
	 */
	private HangYeKeyValue parseResponse(String xml) {
		String retValue = null;
		String retKey = null;
		try {

			XmlMapParser parser = new XmlMapParser();
			// The raw reply is passed through PlatformActionHelper.replyXml and then parsed into a
			// flat key-to-value map.
			HashMap<String, String> resultMap = parser.parse(new ByteArrayInputStream(
					PlatformActionHelper.replyXml(xml).getBytes("UTF-8")));
			retValue = resultMap.get("transction_reInfo"); // 交易结果提示
			retKey = resultMap.get("RESP_CODE");// 交易响应码

			String returnMsg = resultMap.get("RETURN_MSG"); // 平台返回的提示
			// A missing response code becomes ZZ. RETURN_MSG takes priority as the message;
			// otherwise transction_reInfo is kept, with an empty value turned into null.
			if (retKey == null) {
				retKey = "ZZ";
				if (returnMsg != null && !returnMsg.isEmpty()) { // 有平台提示时显示平台提示
					retValue = returnMsg;
				} else if (retValue == null || retValue.isEmpty()) {
					retValue = null;
				}
			} else {
				// A missing SYS_TX_CODE throws here, and the catch below reports XX.
				if (resultMap.get("SYS_TX_CODE").equalsIgnoreCase("BRH500001")) {
					retValue = handleBrhResponse(resultMap);
				} else {
					retValue = handleTradeStep(resultMap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse or lookup failure yields key XX with the retry message; onServerReply
			// treats that like any other non-00 key.
			retValue = "交易异常，请您重新贴卡确认交易结果！";
			retKey = "XX";
		}
		return new HangYeKeyValue(retKey, retValue);
	}

	/**
	 * 处理BRH500001交易的返回值
	 */
	private String handleBrhResponse(HashMap<String, String> resultMap) {
		String retValue = resultMap.get("RESP_RSP");
		// A BRH500001 reply always moves to step 5, so onServerReply calls dispatchStep and the
		// result is shown.
		step = 5;
		return retValue;
	}

	/**
	 * 处理充值每一步处的返回
	 */
	private String handleTradeStep(HashMap<String, String> resultMap) {
		String retValue;
		// The check reads step before this method changes it.
		if (step != 6) // 注册时不更新tx_log_no
			txLogNo = resultMap.get("TX_LOG_NO");
		icSeq = resultMap.get("Trade_IC_Seq");
		icData = resultMap.get("Trade_IC_Data");
		retValue = resultMap.get("RESP_RSP");
		// With no commands to run and no server message, step 1 reports a failure. Later steps
		// report the retry message and set step 3.
		if (icData == null || icData.isEmpty() || icSeq == null || icSeq.isEmpty()) {
			if (retValue == null || retValue.isEmpty()) {
				if (1 == step) {
					retValue = "充值不成功，请您稍后再试！";
				} else {
					retValue = "交易异常，请您重新贴卡确认交易结果！";
					step = 3;
				}
			}
		} else {
			// The sequence code picks the next step. REG01 and BEGIN go to 6, END goes to 4, FILBG
			// switches to supplement mode at step 3, and any other code goes to 2.
			if (icSeq.equalsIgnoreCase("REG01") || icSeq.equalsIgnoreCase("BEGIN")) {
				step = 6;
			} else if (icSeq.equalsIgnoreCase("END"))
				step = 4;
			else {
				if (icSeq.equalsIgnoreCase("FILBG")) {
					supplementMode = true;
					overrideAmount = resultMap.get("AMT");
					setdesc("", "根据缴费记录，本次为您补登" + overrideAmount + "元", "");
					step = 3;
				} else {
					step = 2;
				}
			}
			// The commands arrive as Base64 and are turned into a hex string, the same form that
			// resolveScript reads.
			byte[] decData = Base64.decode(icData, Base64.NO_WRAP); // 服务器下发的指令为base64编码，解码后转为16进制串
			icData = BytesConverter.bytesToHexString(decData);
			Logger.debug("收到指令转base64: " + icData);
			// In registration, the decoded data is a text reply for handleResponse, not card
			// commands, so scriptList is left alone.
			if (step != 6)
				scriptList = HangYeScript.resolveScript(icData);
		}
		return retValue;
	}

	/**
	 * 向服务器返回指令的响应拼装指令
	 */
	private String buildScriptCommand(ArrayList<HangYeScript> scriptList) {
		// A null or empty list yields null rather than an empty frame.
		if (null == scriptList || 0 == scriptList.size())
			return null;
		String cmd = "";
		String replyNum = "00";
		for (int i = 0; i < scriptList.size(); ++i) {
			if (!scriptList.get(i).script.equals(appInfo.idx2)) {
				cmd = cmd + scriptList.get(i).tag;
				// These two commands are always reported with result 9000, whatever the card
				// returned.
				if (scriptList.get(i).script.equalsIgnoreCase("00A40000023F00") || scriptList.get(i).script.equalsIgnoreCase("00A40000021001")) {
					scriptList.get(i).scriptResult = "9000";
				}
				// Each entry becomes tag, a four-hex-digit byte length, then the result. For
				// example, tag A1 with result 12349000 (4 bytes) gives A1000412349000.
				int len = scriptList.get(i).scriptResult.length() / 2;
				cmd = cmd + String.format("%04x", len);
				cmd = cmd + scriptList.get(i).scriptResult;
				// 有指令执行失败时标记为01
				if (!scriptList.get(i).scriptResult.endsWith("9000")) {
					replyNum = "01";
				}
			}
		}
		// The flag goes first, then the total length in bytes. For example, 00A1000412349000 is 16
		// characters, so 8 bytes, giving 000800A1000412349000, which is then Base64-encoded as
		// ASCII.
		cmd = replyNum + cmd;
		int len = cmd.length() / 2;
		String str_len = String.format("%04x", len);
		cmd = str_len + cmd;
		Logger.debug("拼装指令" + cmd);
		byte[] bytStBase64 = Base64.encode(cmd.getBytes(), Base64.NO_WRAP);
		return new String(bytStBase64);
	}

	private void showResultDialog(HangYeKeyValue kv) {
		// A null value falls back to the retry message; any other value is trimmed.
		String message = kv.value == null ? "交易异常，请您重新贴卡确认交易结果！" : kv.value.trim();
		String url;
		String prompt;
		// Everything from the first "http" onward is treated as a link. The text before it becomes
		// the prompt of a confirm or exit dialog.
		if (message.contains("http")) {
			url = message.substring(message.indexOf("http"));
			prompt = message.substring(0, message.indexOf("http"));
			Logger.debug("url" + url);
			Logger.debug("提示" + prompt);
			ToastUtil.showDialog(this, prompt,
					true, true,
					new HangYeChongZhiOkConfirmListener(this, url),
					new HangYeChongZhiOkDismissListener(this),
					"确认", "退出");

		} else {
			// Keys 02, ZZ, YY and XX clear the flag passed to the dialog listener; every other key
			// sets it, as does the failure text. For example, key 05 with a null value sets it,
			// and the retry text is then swapped for the failure text.
			boolean isTimeout = !(kv.key.equalsIgnoreCase("02") ||
					kv.key.equalsIgnoreCase("ZZ") || kv.key.equalsIgnoreCase("YY") || kv.key.equalsIgnoreCase("XX"));
			if ("充值不成功，请您稍后再试！".equalsIgnoreCase(kv.value))
				isTimeout = true;
			HangYeChongZhiOkDialogListener dialog = new HangYeChongZhiOkDialogListener(this, isTimeout);
			if (isTimeout && message.equalsIgnoreCase("交易异常，请您重新贴卡确认交易结果！")) {
				message = "充值不成功，请您稍后再试！";
			}
			ToastUtil.showNotice(this, message, dialog);
		}
	}

	private void resetRecharge() {
		// Registration keeps its step; other steps restart at 1 with a zero amount. Scripts are
		// reloaded in both cases.
		if (step != 6) {
			step = 1;
			amount = "0";// 充值金额
		}
		loadScripts(appInfo);

	}

	/** 交易流水号：时分秒加6位随机数 */
	private String txSeqNo = "";

	private String generateTxNo() {
		Random random = new Random();
		// For example, 14:03:09 with a random value of 42 gives 140309000042: six digits of time
		// followed by six zero-padded digits.
		String termno = String.format("%06d", Math.abs(random.nextInt()) % 1000000);
		SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
		String hms = sdf.format(new Date());

		return hms + termno;
	}
}
