/*
 * Loads electronic cash onto a bank card that is read over NFC. onCreate builds the views, a
 * six-digit secure keyboard and the listeners, then asks the user to tap the card. Once
 * queryCardInfo records the card number, refreshView enables the submit button. onConfirmClick
 * checks the amount against the balance cap and the PIN length. startPayment then marks the screen
 * busy, and submitRequest sends the request to the payment platform with handler as the reply
 * target. onSuccessMessage passes the issuer script from a good reply to writeCard, which runs it
 * on a worker thread and posts the outcome back; finishPayment and showError both clear busy.
 */
package com.symetor.mobilepay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.mobilepay.ui.common.PopupwindowWithAuthorXiugai;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.GlobalInfo;
import unnamed.PlatformActionHelper;

public class ChongZhiXiuGai
  extends NFCBaseActivity
{
  private PopupwindowWithAuthorXiugai popupWindow;
  private Activity activity;
  private EditText cardInputEdit;
  private TextView hintText;
  private Button submitButton;
  private Keyboard keyboard;
  private EditText pinEdit;
  private TextView statusText;
  /**
   * Last request text sent by submitRequest and last reply map rendered as text by
   * onSuccessMessage.
   */
  String requestData;
  String responseData;
  /**
   * Copied from cardInfo in queryCardInfo and passed to the platform call; stays null until a card
   * has been read.
   */
  String bankCode;
  String serialNo;
  String accountNo;
  /**
   * Parsed from the amount field in onConfirmClick; 0 when the text is empty or not a number,
   * which the check then rejects.
   */
  private double amount;
  /**
   * The card's data: cachedValue is read as the current e-cash balance and replaced with the
   * balance returned by the card write. It is set from outside through access$3800 and must be
   * non-null before queryCardInfo runs.
   */
  private CardInfo cardInfo;
  private CardInfo selectedCard;
  /**
   * Null until a card has been read; refreshView keeps submit disabled while it is null.
   */
  private String currentCardNo;
  private String pendingCardNo;
  private String fpan;
  private String cardName;
  private int retryCount;
  private String lastMessage;
  /**
   * Trimmed amount text captured at confirm time; reused in the request and in the success
   * message.
   */
  private String inputText = "";
  private String pinText = "";
  boolean autoRefresh = true;
  /**
   * The PIN text that onConfirmClick checks for six characters and submitRequest encrypts. In this
   * class it is written only through access$4800 and by clearInput.
   */
  private String tempText = "";
  /**
   * True from startPayment until finishPayment or showError; while it is true the submit button
   * stays disabled.
   */
  boolean busy = false;
  /**
   * Cap in yuan on the card balance after loading, used in the hint text and in the amount check.
   */
  private String defaultAmount = "1000";
  public final int maxAttempts = 5;
  private final int queryCode = 6;
  private final int refreshCode = 7;
  private final int cancelCode = 9;
  private final int confirmCode = 10;
  private final int retryLimit = 2;
  /**
   * parseResponseCode returns successCode for status "0" and failCode for anything else;
   * onSuccessMessage compares the result with successCode.
   */
  private final int successCode = 1;
  private final int sendCode = 8;
  private final int failCode = 5;
  private final int warningCode = 3;
  public final int timeoutCode = 4;
  private int stepIndex = 0;
  private int pageMode = 1;
  private int previousStep = stepIndex;
  /**
   * Thread for the current card write; writeCard replaces it each time it runs.
   */
  private Thread worker = null;
  private ArrayList<String> items = new ArrayList<>();
  /**
   * Set by onPause and cleared by onResume; other classes read and write it through access$7200
   * and access$7100.
   */
  private boolean paused = false;
  /**
   * Reply target for platform requests; writeCard also posts its card-write result through it, so
   * that result is handled on this handler's thread rather than on the worker.
   */
  private Handler handler = new ChongZhiXiuGaiHandler(this);
  private boolean refreshing = false;
  
  /**
   * Runs once when the class is loaded, before any instance is created.
   */
  static
  {
    ELibrary.getLibrary().i1("MTMyMg==");
  }
  
  /**
   * The static access$ methods below let other classes in the package reach private state. Each
   * one reads or writes a single field, or forwards to a single private method, and adds no logic
   * of its own.
   */
  static boolean access$3700(ChongZhiXiuGai gai)
  {
    return gai.isNFCOpen();
  }
  
  static void access$3800(ChongZhiXiuGai gai, CardInfo cardInfo)
  {
    gai.cardInfo = cardInfo;
  }
  
  static CardInfo access$3900(ChongZhiXiuGai gai)
  {
    return gai.cardInfo;
  }
  
  static void access$4000(ChongZhiXiuGai gai, CardInfo selectedCard)
  {
    gai.selectedCard = selectedCard;
  }
  
  static CardInfo access$4100(ChongZhiXiuGai gai)
  {
    return gai.selectedCard;
  }
  
  static void access$4200(ChongZhiXiuGai gai, String currentCardNo)
  {
    gai.currentCardNo = currentCardNo;
  }
  
  static String access$4300(ChongZhiXiuGai gai)
  {
    return gai.currentCardNo;
  }
  
  static String access$4400(ChongZhiXiuGai gai)
  {
    return gai.pendingCardNo;
  }
  
  static String access$4500(ChongZhiXiuGai gai)
  {
    return gai.inputText;
  }
  
  static String access$4600(ChongZhiXiuGai gai)
  {
    return gai.pinText;
  }
  
  static String access$4700(ChongZhiXiuGai gai)
  {
    return gai.tempText;
  }
  
  static void access$4800(ChongZhiXiuGai gai, String tempText)
  {
    gai.tempText = tempText;
  }
  
  static void access$4900(ChongZhiXiuGai gai, String fpan)
  {
    gai.fpan = fpan;
  }
  
  static String access$5000(ChongZhiXiuGai gai)
  {
    return gai.fpan;
  }
  
  static void access$5100(ChongZhiXiuGai gai, String cardName)
  {
    gai.cardName = cardName;
  }
  
  static String access$5200(ChongZhiXiuGai gai)
  {
    return gai.cardName;
  }
  
  static void access$5300(ChongZhiXiuGai gai, int retryCount)
  {
    gai.retryCount = retryCount;
  }
  
  static int access$5400(ChongZhiXiuGai gai)
  {
    return gai.retryCount;
  }
  
  static String access$5500(ChongZhiXiuGai gai)
  {
    return gai.defaultAmount;
  }
  
  static int access$5600(ChongZhiXiuGai gai)
  {
    return gai.stepIndex;
  }
  
  static int access$5700(ChongZhiXiuGai gai)
  {
    return gai.previousStep;
  }
  
  static PopupwindowWithAuthorXiugai access$5800(ChongZhiXiuGai gai)
  {
    return gai.popupWindow;
  }
  
  static ArrayList access$5900(ChongZhiXiuGai gai)
  {
    return gai.items;
  }
  
  static Activity access$6000(ChongZhiXiuGai gai)
  {
    return gai.activity;
  }
  
  static EditText access$6100(ChongZhiXiuGai gai)
  {
    return gai.cardInputEdit;
  }
  
  static TextView access$6200(ChongZhiXiuGai gai)
  {
    return gai.hintText;
  }
  
  static Button access$6300(ChongZhiXiuGai gai)
  {
    return gai.submitButton;
  }
  
  static Keyboard access$6400(ChongZhiXiuGai gai)
  {
    return gai.keyboard;
  }
  
  static EditText access$6500(ChongZhiXiuGai gai)
  {
    return gai.pinEdit;
  }
  
  static TextView access$6600(ChongZhiXiuGai gai)
  {
    return gai.statusText;
  }
  
  static void access$6700(ChongZhiXiuGai gai, View view)
  {
    gai.onCancelClick(view);
  }
  
  static void access$6800(ChongZhiXiuGai gai, View view)
  {
    gai.onConfirmClick(view);
  }
  
  static void access$6900(ChongZhiXiuGai gai, String first, String second)
  {
    gai.submitRequest(first, second);
  }
  
  static void access$7000(ChongZhiXiuGai gai, String title, String message)
  {
    gai.showMessage(title, message);
  }
  
  static void access$7100(ChongZhiXiuGai gai, boolean paused)
  {
    gai.paused = paused;
  }
  
  static boolean access$7200(ChongZhiXiuGai gai)
  {
    return gai.paused;
  }
  
  static Handler access$7300(ChongZhiXiuGai gai)
  {
    return gai.handler;
  }
  
  static void access$7400(ChongZhiXiuGai gai)
  {
    gai.startPayment();
  }
  
  static void access$7500(ChongZhiXiuGai gai)
  {
    gai.resetForm();
  }
  
  static void access$7600(ChongZhiXiuGai gai, String cardNo, String fpan)
  {
    gai.queryCardInfo(cardNo, fpan);
  }
  
  /**
   * 银行的脚本在工作线程写入卡片，结果回到界面线程
   */
  private void writeCard(final String script)
  {
    // The issuer script is run against the tapped tag off the UI thread, because talking to the
    // card blocks.
    worker = new Thread(new Runnable() {
      public void run() {
        // A non-null return is treated as the card's new balance string; null means the script
        // could not be written.
        final String balance = com.symetor.nfc_activity.BaseReadCardThread.runIssuerScript(dev.tag, script);
        handler.post(new Runnable() {
          public void run() {
            if (balance == null) {
              showError("写卡失败，请重新贴卡");
            } else {
              // Stores the new balance before finishPayment reads it into the success message.
              cardInfo.cachedValue = balance;
              finishPayment();
            }
          }
        });
      }
    });
    // No join: the screen stays responsive, and the result arrives only through the posted
    // runnable.
    worker.start();
  }

  /**
   * 圈存成功：提示结果和卡上新的电子现金余额，清空输入
   */
  private void finishPayment()
  {
    // Clears busy first so refreshView enables submit again for the next load.
    updateBusyState(false);
    // For example, inputText "100" and cachedValue "250" give a message saying 100 yuan was loaded
    // and the e-cash balance is now 250 yuan.
    lastMessage = "已向卡号" + currentCardNo + "圈存" + inputText + "元，电子现金余额：" + cardInfo.cachedValue + "元";
    showMessage("圈存成功", lastMessage);
    // Empties the amount, the PIN field and tempText, so the next load needs fresh input.
    clearInput();
  }
  
  private boolean checkNfcEnabled()
  {
    return false;
  }
  
  /**
   * Must run after setContentView because it looks up views, and before initListeners, which uses
   * submitButton.
   */
  private void initData()
  {
    activity = this;
    ((TextView) findViewById(R.id.title)).setText("卡片圈存");
    hintText = (TextView) findViewById(R.id.chongzhi_hint);
    statusText = (TextView) findViewById(R.id.chongzhi_status);
    cardInputEdit = (EditText) findViewById(R.id.chongzhi_amount);
    pinEdit = (EditText) findViewById(R.id.chongzhi_pin);
    submitButton = (Button) findViewById(R.id.chongzhi_submit);
    // Built from defaultAmount, so the hint always shows the same cap that onConfirmClick
    // enforces.
    hintText.setText("圈存后电子现金余额不能超过" + defaultAmount + "元");
    statusText.setText("请将银行卡贴在手机背面");
    // 密码用安全键盘输入
    keyboard = new Keyboard(this);
    keyboard.setKbType(1);
    // The keyboard itself does no encryption; the PIN is encrypted later with lib.encrypt in
    // submitRequest.
    keyboard.setEncrypt(false, null);
    // Six characters, matching the length check in onConfirmClick.
    keyboard.setInputLength(6);
    keyboard.bind(pinEdit, new ChongZhiXiuGaiResultCallback(this));
    // currentCardNo is still null here, so this starts the submit button disabled.
    refreshView();
  }
  
  private void initListeners()
  {
    // One listener object serves both the submit and cancel buttons.
    ChongZhiXiuGaiClickListener clickListener = new ChongZhiXiuGaiClickListener(this);
    submitButton.setOnClickListener(clickListener);
    findViewById(R.id.chongzhi_cancel).setOnClickListener(clickListener);
    // 读卡结果
    NFChandler = new ChongZhiXiuGaiStateHandler(this);
    // Both objects are stored in fields inherited from NFCBaseActivity.
    nFCDialogCallback = new ChongZhiXiuGaiNfcCallback(this);
  }
  
  private void loadData() {}
  
  private void onCancelClick(View paramView)
  {
    finish();
  }
  
  /**
   * 检查金额和密码后发起圈存
   */
  private void onConfirmClick(View paramView)
  {
    // Kept in a field because startPayment and finishPayment reuse the same text.
    inputText = cardInputEdit.getText().toString().trim();
    try {
      amount = Double.parseDouble(inputText);
    } catch (NumberFormatException e) {
      amount = 0;
    }
    double balance = 0;
    // RuntimeException covers both a null cardInfo or cachedValue (NullPointerException) and
    // non-numeric text (NumberFormatException); either case counts as a zero balance.
    try {
      balance = Double.parseDouble(cardInfo.cachedValue);
    } catch (RuntimeException e) {
      balance = 0;
    }
    // Rejects amounts that are not positive or that push the balance past the cap. With a cap of
    // 1000 and a balance of 950, 100 is rejected (1050) and 50 is accepted (exactly 1000).
    if (amount <= 0 || amount + balance > Double.parseDouble(defaultAmount)) {
      showError("请输入圈存金额，不能超过" + defaultAmount + "元");
    } else if (tempText == null || tempText.length() != 6) {
      showError("请输入6位密码");
    } else {
      startPayment();
    }
  }
  
  /**
   * 圈存请求：卡号、金额和加密后的密码，结果交给handler
   */
  private void submitRequest(String paramString1, String paramString2)
  {
    // Tag-delimited text built by concatenation. Card "6222", amount "100" and balance "250" give
    // <CARD_NO>6222</CARD_NO><AMT>100</AMT><BALANCE>250</BALANCE>, followed by the encrypted PIN.
    requestData = "<TX_CODE>ECASHLOAD</TX_CODE><CARD_NO>" + paramString1 + "</CARD_NO><AMT>" + paramString2
        + "</AMT><BALANCE>" + cardInfo.cachedValue + "</BALANCE><PIN>" + lib.encrypt(tempText) + "</PIN>";
    // Terminal id and merchant number come from GlobalInfo, and bankCode from the read card; the
    // reply is delivered to handler.
    PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.terminalId, GlobalInfo.merchantNo, requestData, bankCode, handler);
  }
  
  private void updateBusyState(boolean paramBoolean)
  {
    // Every change of busy goes through here so the button state never falls out of step with it.
    busy = paramBoolean;
    refreshView();
  }
  
  /**
   * Does not touch busy; resetForm pairs it with updateBusyState(false).
   */
  public void clearInput()
  {
    cardInputEdit.setText("");
    pinEdit.setText("");
    tempText = "";
  }
  
  @Override
  protected boolean getAdapter()
  {
    return super.getAdapter();
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    // The order matters: layout first so views exist, then title, data and listeners, and only
    // then the prompt to tap the card.
    super.onCreate(paramBundle);
    setContentView(R.layout.chongzhi_xiugai);
    initTitle();
    initData();
    initListeners();
    showNFCdialog("请将", "银行卡", "贴在手机背面");
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // keyboard is created in initData, so this relies on onCreate having completed.
    keyboard.close();
  }
  
  @Override
  protected void onNewIntent(Intent paramIntent)
  {
    // 贴卡：读卡线程读完后交给NFChandler
    super.onNewIntent(paramIntent);
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    paused = true;
    // Closes the secure keyboard whenever the screen leaves the foreground.
    keyboard.close();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    paused = false;
  }
  
  public void onTimeoutMessage(Message paramMessage) {}
  
  /**
   * 读到卡且不在交易中时才能提交
   */
  public void refreshView()
  {
    // Enabled only with a card read and no request in flight; during a request busy is true and
    // the button is disabled.
    submitButton.setEnabled(currentCardNo != null && !busy);
  }
  
  public void onMessageReceived(Message paramMessage) {}
  
  public void onErrorMessage(Message paramMessage)
  {
    // Goes through showError, which also clears busy.
    showError("圈存失败，请稍后再试");
  }
  
  /**
   * 服务器应答（已解析为键值）
   */
  public void onSuccessMessage(Message paramMessage)
  {
    // Assumes obj is a HashMap of strings or null; any other type fails here with a
    // ClassCastException.
    HashMap<String, String> response = (HashMap<String, String>) paramMessage.obj;
    // String.valueOf renders a null map as "null" instead of throwing.
    responseData = String.valueOf(response);
    // All three must hold: a status key, status "0", and a SCRIPT value. busy stays true through
    // the card write until finishPayment or showError.
    if (isResponseValid(response) && parseResponseCode(response) == successCode && response.get("SCRIPT") != null) {
      writeCard(response.get("SCRIPT"));
    } else {
      // Uses the server's "message" text when it is present and non-empty, and otherwise the
      // generic failure text.
      String reason = response == null ? null : response.get("message");
      showError(reason == null || reason.isEmpty() ? "圈存失败，请稍后再试" : reason);
    }
  }
  
  /**
   * status为"0"时成功
   */
  private int parseResponseCode(HashMap<String, String> paramHashMap)
  {
    // Exact string match: "0" gives successCode (1); "00", null or any other value gives failCode
    // (5).
    return "0".equals(paramHashMap.get("status")) ? successCode : failCode;
  }
  
  private boolean isResponseValid(HashMap<String, String> paramHashMap)
  {
    // Only checks that the key exists; a status mapped to null passes here and then fails in
    // parseResponseCode.
    return paramHashMap != null && paramHashMap.containsKey("status");
  }
  
  private void showError(String errorMessage)
  {
    // Clears busy so the user can retry; lastMessage keeps the text that was shown.
    updateBusyState(false);
    lastMessage = errorMessage;
    new AlertDialog.Builder(this).setTitle("提示").setMessage(errorMessage)
        .setPositiveButton("确定", new ChongZhiXiuGaiDialogListener(this)).show();
  }
  
  private void showMessage(String title, String message)
  {
    // Unlike showError, this leaves busy unchanged.
    new AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setPositiveButton("确定", new ChongZhiXiuGaiDialogClickListener(this)).show();
  }
  
  private void startPayment()
  {
    // busy is set before the request goes out, so refreshView disables submit and a second tap
    // cannot send a duplicate.
    updateBusyState(true);
    // Uses the card number from the last read and the amount captured in onConfirmClick.
    submitRequest(currentCardNo, inputText);
  }
  
  /**
   * 读到的卡：显示卡号，可以提交
   */
  private void queryCardInfo(String cardNo, String fpan)
  {
    currentCardNo = cardNo;
    this.fpan = fpan;
    // Reads from cardInfo, so cardInfo must be set beforehand; a null cardInfo throws here.
    cardName = cardInfo.cardName;
    bankCode = cardInfo.bankCode;
    statusText.setText("卡号：" + cardNo);
    // Now that currentCardNo is set, submit is enabled unless a request is in flight.
    refreshView();
  }
  
  private void resetForm()
  {
    // Clears the inputs and then re-enables submit.
    clearInput();
    updateBusyState(false);
  }
}
