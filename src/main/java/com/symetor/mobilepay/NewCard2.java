/*
 * Walks the user through binding a card in a chain of server requests, using two switchable input
 * panels that share the same callbacks. A send-code click runs requestPan, which starts that
 * panel's countdown and asks its CardRequest for card data. The replies then go through the
 * callbacks below in this order: onCardPanResponse, onSendCodeResult, onBindCardResult,
 * onDpanIssued, onScriptCountReceived and onCardAdded. Each callback parses msg.obj into the
 * shared response field, checks msg.what to tell the first panel from the second, and sends the
 * next request with the next message code. Failure branches put the panel's inputs back and, from
 * the verify step on, clear CardRequest's busy flag. On success the contact moves from
 * TransferContactStore.aids to cards and TradeResult opens.
 */
package com.symetor.mobilepay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.symetor.mobilepay.ui.common.LoadingDialog;
import com.symetor.mobilepay.ui.common.SpinnerTextview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CardRequest;
import unnamed.CardSession;
import unnamed.GlobalInfo;
import unnamed.Logger;
import unnamed.ResponseParser;
import unnamed.ToastUtil;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class NewCard2 extends BaseActivity{
	/**
	 * Static, so it is shared by every instance. onDpanIssued resets it to 0 before passing it as
	 * the retry argument of the script request.
	 */
	static int retryCount = 0;
	
	/**
	 * Read once, when the class is initialised, so a later change to GlobalInfo.sessionKey is not
	 * seen here.
	 */
	static String sessionKey = GlobalInfo.sessionKey;
	//第一次发卡请求
	CardRequest firstCardRequest;
	
	//第二次发卡请求
	CardRequest secondCardRequest;
	
	// 序号a
	int sequenceA;
	
	// 序号b
	int sequenceB;
	
	// 会话对象
	CardSession session = new CardSession();
	
	// 最近一次解析的返回数据
	HashMap<String, String> response;
	
	// 第一次用户交互模块，包括卡号，有效期，姓名，验证码等
	LinearLayout firstPanel;
	
	// 第二次用户交互模块，包括卡号，有效期，姓名，验证码等
	LinearLayout secondPanel;
	
	// 第一次，第二次共用的布局
	LinearLayout containerLayout;
	
	// 输入控件
	EditText				panInput1;
	private EditText				nameInput1;
	private EditText				expiryInput1;
	private EditText				cvvInput1;
	private SpinnerTextview		certTypeSpinner;		//证件类型
	EditText				smsCodeInput1;
	EditText				panInput2;
	private EditText				nameInput2;
	private EditText				expiryInput2;
	private EditText				cvvInput2;
	EditText				smsCodeInput2;
	private CheckBox				agreeCheckBox1;		//协议勾选
	private CheckBox				agreeCheckBox2;	
	Button					sendCodeButton1;		//发送验证码
	Button					sendCodeButton2;
	Button					submitButton1;		//提交绑定
	Button					submitButton2;
	NewCardResendTimer			smsCountdown1;			//验证码倒数
	NewCardCountdownTimer			smsCountdown2;
	
	//验证码是否已发送成功的标志
	private boolean 				firstResultDone	= false; 	
	private boolean 				secondResultDone	= false;
	boolean					isFirstStep = true;
	private boolean 				issuing		= false;		//发卡中锁定标志 为false时可以再次点击发卡
	private boolean 				firstPanRequested		= false;
	private boolean 				secondPanRequested		= false;
	final String                                returnMsgKey = "RETURN_MSG";
	final String						statusInfoKey = "statusInfo";
	final String						systemErrorMsg = "系统内部错误，请稍后重试！";
	
	// 返回键是否退出程序
	private boolean					exitOnBack 	= false;
	
	// 输入可否编辑的标志
	private boolean					inputEnabled  = true;
	
	// 证件类型list
	ArrayList<Map<String, String>>		certTypes;

	// 发卡行代码
	String 							panInstCode = "";
	
	// 发卡行aid
	String							instAid = "";
	
	// 进程号
	String							processId = "";
	
	// 手机应用号
	String							appId = "";
	
	// fpan
	String							fpan;
	
	// dpan
	String							dpan;
	
	// 绑卡的卡号、卡类型、手机号（脚本上送时使用）
	String							cardNo = "", cardType = "", mobileNo = "";
	
	//最大的发卡次数
	private final int maxRetries = 5;
	
	// 时间为秒
	private int						countdownSeconds = 60;
	
	private int 					stateNone 	= 0x00;
	
	/**
	 * stateIdle and statePending both take stateNone's value 0, so all three compare equal.
	 */
	private int 					stateIdle 	= stateNone;
	
	private final int 	statePending 	= stateNone;
	
	/**
	 * The message codes below are built as stateStep1 or stateStep3 times 10 plus an offset. That
	 * gives 10 to 15 for the first panel and 31 to 39 for the second, so msg.what alone tells
	 * which panel a reply belongs to.
	 */
	private final int 	stateStep1 	= 1;
	
	private final int 	stateStep2		= 2;
	
	private final int 	stateStep3 	= 3;
	
	private final int 	stateStep4 		= 4;
	
	private final int 	stateStep5 	= 5;
	
	//发第一次取PAN的消息
	private final int  	msgFirstPanRequest  	= 0x00 + stateStep1 * 10;
	
	//第一次取PAN成功的请求
	private final int  	msgFirstPanOk  	= 0x01 + stateStep1 * 10;
	
	//第一次卡片验证
	private final int  	msgFirstVerify			= 0x02 + stateStep1 * 10;

	//第一次申请Dpan
	private final int  	msgFirstDpan 	= 0x03 + stateStep1 * 10;
	
	//第一次获取脚本
	private final int  	msgFirstScript	= 0x04 + stateStep1 * 10;
	
	//第一次发卡成功
	private final int  	msgFirstAdd 	= 0x05 + stateStep1 * 10;
	
	
	//第二次获取PAN
	private final int  	msgSecondPanRequest  	= 0x01 + stateStep3 * 10;
	
	//第二次取PAN成功的请求
	private final int  	msgSecondPanOk  	= 0x02 + stateStep3 * 10;
	
	//第二次绑定
	private final int  	msgSecondVerify			= 0x03 + stateStep3 * 10;

	//第二次申请Bind
	private final int  	msgSecondBind 	= 0x04 + stateStep3 * 10;
	
	//第二次申请Dpan
	private final int  	msgSecondDpan 	= 0x05 + stateStep3 * 10;
	
	//第二次获取脚本
	private final int  	msgSecondScript	= 0x06 + stateStep3 * 10;
	
	//第二次发卡成功
	private final int  	msgSecondAdd 	= 0x07 + stateStep3 * 10;
	
	//第二次绑定成功
	private final int  	msgSecondDone 	= 0x08 + stateStep3 * 10;
	
	//绑卡完成
	private final int  	msgSecondFinal 	= 0x09 + stateStep3 * 10;
	
	//绑卡第二步
	private final String 	typeSecond = "2";
	
	//绑卡第一步
	private final String 	typeFirst = "1";
	
	//等待框是否显示
	boolean					loadingShown = false;
	
	//所有环境上下文
	private Context context;
	
	//等待框对象
	private LoadingDialog    		loadingDialog;
	
	//等待框视图
	private View					loadingView;
	
	//加载进度百分比显示
	private TextView 				progressText;
	
	// 等待框的进度条
	private ProgressBar 			progressBar;
	
	//当前进度
	int 					progressValue = 0;
	
	//布局填充类
	LayoutInflater inflater ;

	/**
	 * Built while the fields are initialised, so it exists before onCreate runs, unlike handler.
	 */
	Handler progressHandler = new NewCardHandler(this);	
	
	Handler handler;
	
	/**
	 * 主线程handler
	 */
	private void createHandler (){
		// Called from onCreate after both panels are built. Every CardRequest call in this class
		// passes this handler, so replies come back through it.
		handler = new NewCardMessageHandler(this);
	}
	
	/**
	 * 获取到详情后回调
	 */
	public void onCardPanResponse(Message msg) {
		
		// msg.obj carries the raw reply string that ResponseParser turns into a map.
		String result = (String) msg.obj;
		
		// 恢复发送验证码按钮可点击
		setSendCodeEnabled(true);

		// The shared response field is overwritten by each callback, so it only ever holds the
		// latest reply.
		response = ResponseParser.parseResponse(this, result);
		
		// 返回的数据不为空
		if (response != null) {  
			// 获取返回中的卡行数据是否为空
			if(response.containsKey("panInstCode")) {
				
				// Kept for the requestCard calls in onBindCardResult and onDpanIssued, which send
				// it to the server again.
				panInstCode = response.get("panInstCode");
			
			
			// Reached only when panInstCode was present. The else that shows the issuer-data toast
			// handles a reply without panInstCode, and the outermost else handles a null parse.
			if (response.containsKey("pan")) {		// 返回中的pan是否为空
				
				// A placeholder value: onDpanIssued later overwrites dpan with the reply's own
				// dpan.
				dpan = response.get("pan");
				
				// For example, what 10 (msgFirstPanRequest) sends the first panel's request again
				// with msgFirstPanOk, the code onSendCodeResult checks for. Any other code, such
				// as 31, uses the second panel's request with msgSecondPanOk.
				if (msg.what == msgFirstPanRequest) {
					firstCardRequest.requestPan(this, handler, msgFirstPanOk);
					firstPanRequested = true;
				} else {
					secondCardRequest.requestPan(this, handler, msgSecondPanOk);
					secondPanRequested = true;
				}
			} else {
				
				// No pan in the reply, so the card fields are unlocked again for the user to
				// correct, and the countdown is stopped.
				if (msg.what == msgFirstPanRequest) {
					setInputsEnabled(typeFirst ,true);
				} else {
					setInputsEnabled(typeSecond ,true);
				}
			
				// 停止倒计时 
				cancelCountdowns(msg);

				// Disconnect is wrapped so that a failure is only logged and the toast below still
				// shows.
				try {
					sdpboc.Disconnect();
				} catch (Exception e) {
					Logger.info(e.toString());
				}

				ToastUtil.show(this,"交易失败，暂时无法申请卡片！");

			}
		}else{
			
			if (msg.what == msgFirstPanRequest) {
				setInputsEnabled(typeFirst ,true);
			} else {
				setInputsEnabled(typeSecond ,true);
			}
		
			// 停止倒计时 
			cancelCountdowns(msg);

			try {
				sdpboc.Disconnect();
			} catch (Exception e) {
				Logger.info(e.toString());
			}
			
			ToastUtil.show(this,"交易失败，暂时无法获取发卡行数据");
			
		}
			
		} else {
			if (msg.what == msgFirstPanRequest) {
				setInputsEnabled(typeFirst ,true);
			} else {
				setInputsEnabled(typeSecond ,true);
			}

			// 停止倒计时 
			cancelCountdowns(msg);

			// 错误信息已由ResponseParser提示（此时response为null）
			try {
				sdpboc.Disconnect();
			} catch (Exception e) {
				Logger.info(e.toString());
			}

		}
	}

	/**
	 * 发送验证码后回调
	 */
	public void onSendCodeResult(Message msg) {
		
		String result = (String) msg.obj;

		// Both send buttons are unlocked before parsing, so they work again whether or not the
		// reply succeeds.
		setSendCodeEnabled(true);
		
		response = ResponseParser.parseResponse(this, result);
		
		// On failure the card fields are unlocked and the countdown is stopped, so the user can
		// send the code again.
		if (response == null) { 
			if (msg.what == msgFirstPanOk) {
				setInputsEnabled(typeFirst ,true);
			} else {
				setInputsEnabled(typeSecond ,true);
			}
			
			cancelCountdowns(msg);
		}else {
			// On success the panel's card fields are locked so they cannot change after the code
			// was sent. The ResultDone flag is set, and onBindCardResult clears it later.
			ToastUtil.show(context, R.string.smsCodeHint);
			if( msg.what == msgFirstPanOk ) {
				
				setInputsEnabled(typeFirst ,false);
				
				firstResultDone	= true;
						
			} else {
				
				setInputsEnabled(typeSecond ,false);
				
				secondResultDone = true;
 			
				}
		}	
	}
	
	/**
	 * 获取绑定完成后回调
	 */
	public void onBindCardResult(Message msg){
       
		final String result = (String) msg.obj;
		
		response = ResponseParser.parseResponse(this, result);
				
		// On failure the typed code is cleared, and the code field and submit button are
		// re-enabled for another try. The other card fields stay locked.
		if (response == null) {
			showLoading(false);
			if (msg.what == msgFirstVerify) {
				smsCodeInput1.setText("");
				smsCodeInput1.setEnabled(true);
				submitButton1.setEnabled(true);
				
			} else {
				smsCodeInput2.setText("");
				smsCodeInput2.setEnabled(true);
				submitButton2.setEnabled(true);
			}
			
			// setBusy is static, so this clears the flag shared by both CardRequest objects.
			CardRequest.setBusy(false);
		} else {
			//提示进度 第二步 绑定成功
			startProgressStep(2);
			
			// The first panel asks for the card with msgFirstDpan (13). The second uses
			// msgSecondBind (34), which onDpanIssued's equality test with msgFirstDpan sends to
			// its second-panel branch.
			if (msg.what == msgFirstVerify) {
				
				firstResultDone = false;

				// Empty dpan and processId here, unlike the request in onDpanIssued, which sends
				// the values returned by this call.
				firstCardRequest.requestCard("", panInstCode, "", GlobalInfo.channelCode, "101", "", this, handler, msgFirstDpan);
				
				
			} else {
				secondResultDone = false;
			
				secondCardRequest.requestCard("", panInstCode, "", GlobalInfo.channelCode, "101", "", this, handler, msgSecondBind);
			}
			
		}

	}

	/**
	 * 获取dpan完成后回调
	 */
	public void onDpanIssued(Message msg) {
		
		String result = (String) msg.obj;
		
		response = ResponseParser.parseResponse(this, result);		
		
		// On failure the code is cleared, the panel is unlocked, the loading dialog is closed and
		// the busy flag is released, so the user can start again from the code step.
		if (response == null) {			
			if (msg.what == msgFirstDpan) {
				smsCodeInput1.setText("");
				setInputsEnabled(typeFirst ,true);
				
			} else {
				smsCodeInput2.setText("");
				setInputsEnabled(typeSecond ,true);
				
			}				
			
			showLoading(false);
			
			CardRequest.setBusy(false);
			
		} else {		

			// dpan, instAid and processId come from this reply. instAid later keys the entry in
			// TransferContactStore and the lookup in onCardAdded.
			dpan = response.get("dpan");
			
			instAid = response.get("instAid");

			Logger.info("成功申请DPAN为" + dpan);

			processId = response.get("processId");

			Logger.info("processId = " + processId);

			// 先把发卡次数置0
			retryCount = 0;

			// 初始交易状态
			String status = "161";

			if (msg.what == msgFirstDpan) {
				// Spaces typed into the card number are removed; for example "1234 5678" becomes
				// "12345678".
				fpan = panInput1.getText().toString().replace(" ", "");
			} else {
				fpan = panInput2.getText().toString().replace(" ", "");
			}
			
			// Placed in TransferContactStore.aids under instAid with status "161". onCardAdded later
			// moves it to TransferContactStore.cards with status "3".
			TransferContact item = new TransferContact();
			// The new entry starts with status "161" and with the appId, fpan, dpan, instAid and
			// processId gathered so far.
			item.appId = appId;
			item.status = status;
			item.fpan = fpan;
			item.dpan = dpan;
			item.instAid = instAid;
			item.processId = processId;
			
			// 将已发送的DPAN保存到容器 
			TransferContactStore.aids.put(instAid, item);
			
			// 正式开始发卡过程 锁定标志 后面不可再发送请求
			issuing = true;
			
				//提示进度 第三步 正在上传中
				startProgressStep(3);
			
				// The first panel continues with msgFirstScript (14). The second uses
				// msgSecondDpan (35), which onScriptCountReceived's test against msgFirstScript
				// sends to its second-panel branch.
				if (msg.what == msgFirstDpan) {
					firstCardRequest.requestCard(dpan, panInstCode, processId, GlobalInfo.channelCode, retryCount, null, this, handler, msgFirstScript);
				} else {
					secondCardRequest.requestCard(dpan, panInstCode, processId, GlobalInfo.channelCode, retryCount, null, this, handler, msgSecondDpan);
				}
				
		}
		
	}
	
	/**
	 * 获取脚本个数后回调
	 */
	public ArrayList<String> onScriptCountReceived(Message msg) {

		// Handed to NewCardBatchTask and returned to the caller. It is null only when the reply
		// fails to parse.
		final ArrayList<String> scriptList = new ArrayList<String>();
		
		String result = (String) msg.obj;

		// Saved so the batch task gets the request code that picks the panel.
		final int whatRequest = msg.what;

		response = ResponseParser.parseResponse(this, result);

		int count;

		// A failed parse also clears issuing, so the issue step can run again.
		if (response == null) {
			if (whatRequest == msgFirstScript) {
				smsCodeInput1.setText("");
				setInputsEnabled(typeFirst ,true);
				
			} else {
				smsCodeInput2.setText("");
				setInputsEnabled(typeSecond ,true);
				
			}
			
			issuing = false;
			showLoading(false);
			
			CardRequest.setBusy(false);
			
	        return null;
			
		} else {
			
			
			// 如果有脚本执行
			if (response.containsKey("commandlistcount")) {
				
				// 得到返回的脚本条数
				count = Integer.parseInt(response.get("commandlistcount"));
				
				// count is parsed from the "commandlistcount" string; text that is not a number
				// would throw NumberFormatException here.
				Logger.info("收到脚本条数" + count);

				// 新建一个响应脚本查询的线程
			
				new NewCardBatchTask(this, count, scriptList, whatRequest, result).execute(response);	
				
			} else {
				
				// No "commandlistcount" key: the busy flag is released and the batch task still
				// runs, with a count of 0.
				CardRequest.setBusy(false);
				
				count = 0;
				
				new NewCardBatchTask(this, count, scriptList, whatRequest, result).execute(response);
				
				
			}
			
			return scriptList;
			
		}

	}

	
	/**
	 * 结果入库成功后回调
	 */
	public void onCardAdded(Message msg) {
		
		String result = (String) msg.obj;
		
		response = ResponseParser.parseResponse(this, result);
		
		// Failure unlocks the inputs and releases issuing and the busy flag; the entry stays in TransferContactStore.aids.
		if (response == null) {
			
			// On failure the entry for instAid stays in TransferContactStore.aids with status
			// "161".
			if (msg.what == msgFirstAdd) {
				setInputsEnabled(typeFirst ,true);
				
				
			} else {
				setInputsEnabled(typeSecond ,true);
				
			}

			issuing = false;
			CardRequest.setBusy(false);
			
		} else {
			
			// Both code fields are cleared because only one panel took part, but they are cleared
			// without checking which.
			smsCodeInput1.setText("");
			smsCodeInput2.setText("");
			
					
			// 移出正在发卡的卡片列表
			TransferContact contact = TransferContactStore.aids.get(instAid);
			
			// Status "3" is set before the entry moves from aids to cards.
			contact.status = "3";
			
			TransferContactStore.aids.remove(instAid);
			
			// 发卡成功保存至已发卡片列表
			TransferContactStore.cards.put(instAid, contact);
	
			// Only the first card to enter cards is registered with GlobalInfo.
			if (TransferContactStore.cards.size() == 1) {
				// sdpboc is passed along with the instAid of the card that was just stored.
				GlobalInfo.registerDpan(instAid, sdpboc);
			}
			
			// 发卡完成后解锁标志；卡列表待重新读取
			issuing = false;
			CardRequest.setBusy(false);
			// contactFlag is a String flag, set to "false" rather than a boolean.
			TransferContactStore.contactFlag = "false";
		
			Intent intent = new Intent(this, TradeResult.class);
			
			Bundle bundle = new Bundle();
			
			//显示dpan和fpan
			bundle.putString("DpanNo", dpan);
			
			bundle.putString("FpanNo", fpan);
			
			intent.putExtras(bundle);
			
			// TradeResult gets the new dpan and fpan through the bundle. Calling finish afterwards
			// takes this form off the back stack.
			myStartActvity(intent, false ,0);
			
			NewCard2 .this.finish();
		}
		
	}
	
	
	/**
	 * 初始化等待框
	 */
	private void initLoadingDialog() {
		DisplayMetrics dm = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// 初始化自定义的等待框
		loadingView = LayoutInflater.from(context).inflate(R.layout.layout_loading_view, null);
		
		// The dialog is sized from the screen: for example, a 1080x1920 display gives 864 by 384
		// pixels.
		loadingDialog = new LoadingDialog(context, dm.widthPixels * 4 / 5, dm.heightPixels * 1 / 5, loadingView,
				R.style.topicsFullDialog);
		
		// Neither the back key nor an outside touch closes the dialog, so only showLoading(false)
		// hides it.
		loadingDialog.setCancelable(false);

		loadingDialog.setCanceledOnTouchOutside(false);

		progressText = (TextView) loadingView.findViewById(R.id.loading_progress_text);

		progressBar  = (ProgressBar) loadingView.findViewById(R.id.loading_progress_bar);
		
		// Stored in a static field of ResponseParser so the parser can reach this dialog.
		ResponseParser.loadingDialog	= loadingDialog;
	}
	

    /**
     * 分步骤的进度处理
     * @param step
     */
	void startProgressStep(int step) {		
		// Steps 1 to 4 set the bar to 0, 10, 20 or 90 percent and start that step's thread. For
		// example, step 3 shows 20% and starts NewCardRefreshThread. Any other step does nothing.
		if (step == 1) {
			updateProgress(0);
			new NewCardQueryThread(this).start();
		} else if (step == 2) {
			updateProgress(10);
			new NewCardUploadThread(this).start();
		} else if (step == 3) {
			updateProgress(20);
			new NewCardRefreshThread(this).start();
		} else if (step == 4) {
			updateProgress(90);
			new NewCardPollThread(this).start();
		}
	}
    
	/**
	 * 对加载进度百分比的处理
	 * @param value
	 */
    void updateProgress(int value) {
		
		// progressValue keeps the figure last shown; for example, 20 shows "20%" and moves the bar
		// to 20.
		progressValue = value;
		
		progressText.setText(String.valueOf(value) + "%");
		
		progressBar.setProgress(value);
	}
			
	/**
	 * 加载进度的显示与隐藏
	 * @param show
	 */
	void showLoading(boolean show) {
		
		// Does nothing before initLoadingDialog has run. loadingShown records the last state that
		// was asked for.
		if (loadingDialog != null) {
			
			if (show) {
				loadingShown = true;
				loadingDialog.show();
			} else {
				loadingShown = false;
				loadingDialog.dismiss();
			}
		}
	}
		
	/**
	 * 证件类型
	 */
	void loadCardTypes() {

		// Each entry maps "type" to a label and "id" to a code from 01 to 03. It must run before
		// initFirstPanel, which hands certTypes to the spinner.
		certTypes = new ArrayList<Map<String, String>>();

		HashMap<String, String> item = new HashMap<String, String>();
		
		item.put("type", "身份证");
		item.put("id", "01");
		certTypes.add(item);

		// A fresh map for each entry, so the three list items do not share one object.
		item = new HashMap<String, String>();

		item.put("type", "军官证");
		item.put("id", "02");
		certTypes.add(item);

		item = new HashMap<String, String>();

		item.put("type", "护照");
		item.put("id", "03");
		certTypes.add(item);

	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		
		super.onCreate(bundle);
		
		setContentView(R.layout.main_activity);
		
		context	= this;
		//初始化加载进度框
		initLoadingDialog();
		
		initTitleAndBottom();
		
		Intent it	= getIntent();
		
		// getExtras is null when the activity was started with no extras, so the null check skips
		// the "init" handling.
		Bundle data = it.getExtras();
		
		// 参数init为1时，返回按钮变成退出程序
		if (data != null) {
			
			String str = data.getString("init");
			
			// Comparing with "1".equals also copes with a missing "init" value, which would be
			// null.
			if ("1".equals(str)) {
				
				back = (ImageButton) findViewById(R.id.back);
				
				back.setOnClickListener(new NewCardOptionClickListener(this));
				
				setting = (ImageButton) findViewById(R.id.setting);
				
				setting.setVisibility(View.GONE);
				
				// onKeyDown reads this flag to decide whether back asks to quit the app.
				exitOnBack = true;
				
			}
		}
		
		title.setText(R.string.newCardTitle);
		
		subtitle.setText("请用您已有的建行卡来绑定移动支付卡");
		
		containerLayout = (LinearLayout) findViewById(R.id.container);
		
		inflater 			= LayoutInflater.from(this);
		
		// Both panels are inflated up front, but only firstPanel is added to the container below.
		// The click listeners at the end switch between the panels.
		firstPanel = (LinearLayout) inflater.inflate(R.layout.layout_old_card, null);
		
		secondPanel = (LinearLayout) inflater.inflate(R.layout.layout_new_card, null);

		// Must come before initFirstPanel, which reads certTypes.
		loadCardTypes();
		
		//加载第一次绑卡界面和第二次绑卡界面
		initFirstPanel();
		
		initSecondPanel();
		
		createHandler();
		
		// One CardRequest per panel, so each keeps its own cardNo.
		firstCardRequest = new CardRequest();
		
		secondCardRequest = new CardRequest();
		
		containerLayout.addView(firstPanel);
		
		TextView oldCardText = (TextView) findViewById(R.id.oldCardText);

		TextView newCardText = (TextView) findViewById(R.id.newCardText);
				
		//卡类型切换事件处理
		oldCardText.setOnClickListener(new NewCardTextClickListener(this, oldCardText,newCardText));

		newCardText.setOnClickListener(new NewCardLabelClickListener(this, oldCardText, newCardText));

	}
	
	/**
	 * 设置发送验证码按钮是否可用
	 */
	private void setSendCodeEnabled(boolean enabled) {
		// Both send buttons change together, whichever panel is showing.
		sendCodeButton1.setEnabled(enabled);
		sendCodeButton2.setEnabled(enabled);
	}
	
	/**
	 * 设置输入框是否可编辑
	 */
	private void setInputsEnabled(String  type ,  boolean enabled) {
		
		// typeFirst sets the first panel's five card fields, including the certificate spinner;
		// otherwise the second panel's four are set. The code fields are never changed here.
		if (type == "1") {
			
			expiryInput1.setEnabled(enabled);
			
			panInput1.setEnabled(enabled);
			
			certTypeSpinner.setEnabled(enabled);
			
			cvvInput1.setEnabled(enabled);
			
			nameInput1.setEnabled(enabled);
		} else {
			
			panInput2.setEnabled(enabled);
			
			nameInput2.setEnabled(enabled);
			
			cvvInput2.setEnabled(enabled);
			
			expiryInput2.setEnabled(enabled);
		}
	}
	
	/**
	 * 显示键盘，输入卡号 
	 */
	private void focusAndShowKeyboard(EditText editText) {
		
		editText.requestFocus(); // 获取焦点

		final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		
		// toggleSoftInput toggles, so it hides the keyboard if it is already showing.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * 初始化第一步的界面布局
	 */
	private void initFirstPanel() {
		
		TextView cancelBtn = (TextView) firstPanel.findViewById(2131362237);
		cancelBtn.setOnClickListener(new NewCardCancelClickListener(this));	
       
		expiryInput1 	= (EditText) firstPanel.findViewById(2131362229);
		
		cvvInput1 		= (EditText) firstPanel.findViewById(2131362230);
		
		panInput1  		= (EditText) firstPanel.findViewById(2131362227);
		
		nameInput1 		= (EditText) firstPanel.findViewById(2131362233);
		
		smsCodeInput1 	= (EditText) firstPanel.findViewById(2131362326);
		
		// The watcher gets the agree, code and submit ids of this panel.
		smsCodeInput1.addTextChangedListener(new NewCardSmsWatcher(firstPanel, R.id.old_card_agree, R.id.old_card_sms_code, R.id.old_card_submit));
		
		agreeCheckBox1 	= (CheckBox) firstPanel.findViewById(2131362236);
				
		agreeCheckBox1.setOnCheckedChangeListener(new NewCardToggleListener(this));
		
		certTypeSpinner 		= (SpinnerTextview) firstPanel.findViewById(R.id.CertType);
		
		certTypeSpinner.setItems(certTypes);
		
		sendCodeButton1 	= (Button) firstPanel.findViewById(R.id.btn_send_sms_code);
		
		submitButton1  	= (Button) firstPanel.findViewById(2131362238);
		
		// Submit starts disabled and greyed out.
		submitButton1.setEnabled(false);
		
		submitButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_grey));
		
		
		// 60 * 1000 = 60000 ms in all, ticking every 1000 ms, so there are 60 ticks.
		smsCountdown1 = new NewCardResendTimer(this, countdownSeconds * 1000, 1000);	
	
				
		sendCodeButton1.setOnClickListener(new NewCardConfirmClickListener(this));
		
        submitButton1.setOnClickListener(new NewCardFirstClickListener(this));
			
	}
	
	
	/**
	 * 初始化第二步的界面布局，与第一步的一致
	 */
	private void initSecondPanel() {
		
		TextView cancelBtn = (TextView) secondPanel.findViewById(2131362248);
		
		cancelBtn.setOnClickListener(new NewCardSecondClickListener(this));	
		       
		panInput2  		= (EditText) secondPanel.findViewById(2131362239);
		
		expiryInput2 	= (EditText) secondPanel.findViewById(2131362241);
		
		cvvInput2  		= (EditText) secondPanel.findViewById(2131362243);
		
		nameInput2 		= (EditText) secondPanel.findViewById(2131362244);
		
		smsCodeInput2 	= (EditText) secondPanel.findViewById(2131362330);
		
		// Same wiring as the first panel, using the second panel's agree, code and submit ids.
		smsCodeInput2.addTextChangedListener(new NewCardSmsWatcher(secondPanel, R.id.new_card_agree, R.id.new_card_sms_code, R.id.new_card_submit));
		
		agreeCheckBox2 	= (CheckBox) secondPanel.findViewById(2131362247);
				
		agreeCheckBox2.setOnCheckedChangeListener(new NewCardCheckedChangeListener(this));
		
		new SimpleAdapter(this, certTypes, R.layout.dropdown_cardinfo, new String[]{"type"}, new int[]{R.id.txtPainInfo});
		
		sendCodeButton2 	= (Button) secondPanel.findViewById(R.id.btn_send_sms_code);
		
		submitButton2  	= (Button) secondPanel.findViewById(2131362249);
		
		submitButton2.setEnabled(false);
		
		submitButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_grey));
		
		// The second panel's countdown uses NewCardCountdownTimer, while the first uses
		// NewCardResendTimer, with the same 60-second span.
		smsCountdown2 = new NewCardCountdownTimer(this, countdownSeconds * 1000, 1000);	
	
		sendCodeButton2.setOnClickListener(new NewCardThirdClickListener(this));
		
        submitButton2.setOnClickListener(new NewCardActionClickListener(this));
			
	}
	
	/**
	 * 打开协议页面
	 */
	public void openAgreement(String type){
		
		Intent intent = new Intent(this, Xieyi.class);	
		
		// The type extra tells Xieyi which agreement to show.
		intent.putExtra("type", type);
		
		myStartActvity(intent, false ,0);
		 
	 }
	
	// 按卡号向发卡行取卡片数据并发送验证码，发送按钮开始倒计时（两个卡面板的发送按钮共用）
	void requestPan(EditText panInput, String type, CardRequest request, CountDownTimer countdown, int what) {
		// Spaces are stripped first, so input made only of spaces also counts as empty. An empty
		// number shows a toast and returns before the timer starts or cardNo changes.
		String pan = panInput.getText().toString().replace(" ", "");
		if (pan.length() == 0) {
			ToastUtil.show(this, "请输入卡号");
			return;
		}
		cardNo = pan;
		cardType = type;
		request.cardNo = pan;
		// The countdown starts before the request goes out, so the button is already counting
		// while the reply is pending.
		countdown.start();
		request.requestPan(this, handler, what);
	}

	/**
	 * 停止获取验证码的计时 
	 */
	private void cancelCountdowns(Message msg) {
		if (smsCountdown1 != null) {			
			// CountDownTimer.cancel does not call onFinish, so onFinish is called by hand. A code
			// of 40 stops both timers.
			if (msg.what == msgFirstPanOk || msg.what == msgFirstPanRequest || msg.what == 40) {
				smsCountdown1.onFinish();
				smsCountdown1.cancel();							
			}
		}
		
		if (smsCountdown2 != null) {
			if (msg.what == msgSecondPanOk || msg.what == msgSecondPanRequest || msg.what == 40) {				
				smsCountdown2.onFinish();
				smsCountdown2.cancel();	
			}
		}
	}
	

	/**
	 * 拦截返回按钮并判断标志位是否可以退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// While exitOnBack is set, back shows a quit dialog and returns false. Otherwise the key
		// gets the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK && exitOnBack){
			
			showConfirmDialog("退出程序", "确定退出该应用吗？", "确定", new NewCardExitConfirmListener(this), "取消",
					new NewCardExitCancelListener(this));
			return false;
			
		} else {
			return super.onKeyDown(keyCode, event);
		}
	
	}
	
	/**
	 * 显示确认对话框
	 * 
	 * @param title
	 * @param message
	 * @param yesButton
	 * @param yesListener
	 * @param noButton
	 * @param noListener
	 */
	protected void showConfirmDialog(String title, String message, String yesButton, DialogInterface.OnClickListener yesListener,
			String noButton, DialogInterface.OnClickListener noListener) {
		
		 new AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(yesButton, yesListener)
        .setNegativeButton(noButton, noListener)
        .show();

	}
	
}
