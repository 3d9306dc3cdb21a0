/*
 * Loads money into a card's electronic cash. submitPayment checks the amount and the six-digit PIN
 * from the secure keyboard, and startCharge stores the amount in payvalue and asks for the card.
 * handleChargeResult saves the card that was read and opens NFCQuancunActivity. If that screen
 * returns OK, sendLoad sends the load request, and handleLoadReply starts a worker thread that
 * runs the bank's script on the card through writeCard. writeCard posts the outcome to uiHandler,
 * and showResult shows the final alert; stepIndex records the step reached (5, 6, 7, 9), while
 * isProcessing and isCancelled decide whether a late read still counts.
 */
package com.symetor.nfc_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.request.BTCCMWApplication;
import com.edog.ELibrary;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GlobalInfo;
import unnamed.PlatformActionHelper;

import unnamed.ToastUtil;
import unnamed.Logger;
import unnamed.TransferContactStore;

public class NFCECashChargeXiuGai extends NFCBaseActivity
{
  EditText amountEdit;
  EditText passwordEdit;
  TextView balanceView;
  TextView hintView;
  private TextView infoView;
  String cardNo;
  String tradeDate;
  String tradeTime;
  String amountText;
  Keyboard keyboard;
  double amount;
  Button submitButton;
  String transCode;
  String transDate;
  String transTime;
  CardInfo cardInfo;
  /**
   * writeCard also uses these values as message codes: 6 when the card write returned nothing, 10
   * when it returned a balance.
   */
  public final int flagFive = 5;
  private final int flagSix = 6;
  private final int flagSeven = 7;
  private final int flagNine = 9;
  private final int flagTen = 10;
  int stepIndex = 0;
  int nextStep = 1;
  /**
   * This is taken from stepIndex when the object is built, so it starts at 0.
   */
  int lastStep = this.stepIndex;
  /**
   * Set to true by startCharge and back to false by resetInput; handleChargeResult ignores reads
   * while it is false.
   */
  boolean isProcessing = false;
  String pendingCardNo = "";
  String pendingTrade = "";
  private Thread workerThread = null;
  private boolean isCancelled = false;
  /** 安全键盘交回的密码 */
  String pin = "";
  /** 银行应答里写卡的脚本 */
  String script;
  /**
   * Receives both the bank's reply to sendLoad and the write result from writeCard.
   */
  final ECashChargeUiHandler uiHandler = new ECashChargeUiHandler(this);

  static
  {
    ELibrary.getLibrary().i1("MTc4Ng==");
  }

  protected void onDestroy()
  {
    try {
      ScreenManager.closeBlockCCB();
      ScreenManager.closeBlockCCB2();
    } catch (NoClassDefFoundError ignored) {
    }
    TransferContactStore.CanWriteWhere = 0;
    super.onDestroy();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    // The layout is set first: the base onCreate runs initTitle, which needs tip_txt.
    setContentView(R.layout.ecash_charge);
    super.onCreate(savedInstanceState);

    PhoneKitManage phoneKitManage = new PhoneKitManage(this);

    amountEdit = (EditText)findViewById(R.id.ecash_amount);
    passwordEdit = (EditText)findViewById(R.id.ecash_password);
    hintView = (TextView)findViewById(R.id.ecash_hint);
    submitButton = (Button)findViewById(R.id.submit);
    NFChandler = new ECashChargeHandler(this);
    nFCDialogCallback = new ECashChargeDialogCallback(this);
    submitButton.setOnClickListener(new ECashChargeClickListener(this));
    findViewById(R.id.ecash_cancel).setOnClickListener(new ECashChargeCancelListener(this));
    keyboard = new Keyboard(this);
    // Input is limited to six characters, the same length submitPayment requires of pin.
    keyboard.setKbType(1);
    keyboard.setEncrypt(false, null);
    keyboard.setInputLength(6);
    keyboard.bind(passwordEdit, new ECashChargeStateListener(this));
  }

  /**
   * 圈存确认页（NFCQuancunActivity）返回
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code is not checked, and any result other than OK, such as a cancel, clears the
    // inputs.
    if (resultCode == RESULT_OK) {
      sendLoad();
    } else {
      resetInput();
    }
  }

  /**
   * 圈存请求：卡号、金额、卡上余额和加密后的密码发往银行，应答交给uiHandler
   */
  private void sendLoad()
  {
    stepIndex = flagSeven;
    hintView.setText("圈存中，请勿移开卡片");
    showNFCdialog("请将", "金融IC卡", "保持贴在手机背面");
    // The request carries amountText as typed (for example "12.5", not payvalue), the balance
    // cached from the read, and the PIN encrypted by lib.
    String requestData = "<TX_CODE>ECASHLOAD</TX_CODE><CARD_NO>" + cardNo + "</CARD_NO><AMT>" + amountText + "</AMT><BALANCE>"
        + cardInfo.cachedValue + "</BALANCE><PIN>" + lib.encrypt(pin) + "</PIN>";
    PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.terminalId, GlobalInfo.merchantNo, requestData, null, uiHandler);
  }

  /**
   * 银行应答：成功时在工作线程把脚本写入卡片，否则提示银行的原因
   */
  void handleLoadReply(Message msg)
  {
    HashMap<String, String> result = new HashMap<String, String>();
    try {
      // Every key of the first response element is copied as a string. A parse failure leaves the
      // map empty, which leads to the failure branch.
      JSONObject reply = new JSONObject(String.valueOf(msg.obj)).getJSONArray("response").getJSONObject(0);
      for (Iterator<String> keys = reply.keys(); keys.hasNext(); ) {
        String key = keys.next();
        result.put(key, reply.optString(key));
      }
    } catch (JSONException e) {
    }
    // Success needs arg1 == 1, status "0" and a SCRIPT value.
    if (msg.arg1 == 1 && isSuccess(result)) {
      script = result.get("SCRIPT");
      stepIndex = flagNine;
      workerThread = new Thread(new ECashChargeRunnable(this));
      workerThread.start();
    } else {
      String reason = result.get("message");
      // When the bank gives no message, or an empty one, the network error text is shown instead.
      showResult(false, reason == null || reason.isEmpty() ? "网络异常，请稍后再试" : reason);
    }
  }

  /**
   * 写卡（工作线程）：执行银行的脚本，结果交给uiHandler
   */
  void writeCard()
  {
    // Runs on the worker thread, so the result is posted to uiHandler and not shown from here.
    String balance = BaseReadCardThread.runIssuerScript(dev.tag, script);
    // A null balance is sent with code 6; a balance such as "105.00" is sent with code 10 as obj.
    uiHandler.obtainMessage(balance == null ? flagSix : flagTen, balance).sendToTarget();
  }

  /**
   * 圈存结果：成功时显示卡上新的电子现金余额
   */
  void showResult(boolean success, String text)
  {
    if (success) {
      // The new balance is written into the shared info so that refreshBalance can show it.
      info.cachedValue = text;
      refreshBalance();
    }
    hintView.setText("");
    resetInput();
    // The alert is shown before closeNFCdialog because showAlert calls startProgressBar, which
    // needs the customBuilder that closeNFCdialog clears.
    showAlert(success ? "圈存成功" : "圈存失败", success ? "电子现金余额：" + text + "元" : text);
    closeNFCdialog();
  }

  /**
   * super.initTitle is not called, so the base listener for the back button is not installed on
   * this screen.
   */
  protected void initTitle()
  {
    Logger.e("NFCBaseActivity on create");
    TransferContactStore.CanWriteWhere = 1;

    try
    {
      TextView titleView = (TextView)findViewById(R.id.tip_txt);
      titleView.setText(R.string.title_ecash_activation);
      ScreenManager.bLock((Activity)this, Tool.append(new String[] { BTCCMWApplication.getContext().getPackageName(), ".BLOCK" }));
      // This runs inside super.onCreate and shows the balance of a card read earlier, if the
      // shared info has one.
      refreshBalance();
    }
    catch (NoClassDefFoundError e) {
      ToastUtil.show(this, "初始化失败,请结束应用程序重来 ");
    }
  }

  private void refreshBalance() {
    // The view is looked up on every call because the first call comes from initTitle, before
    // onCreate's own lookups.
    balanceView = (TextView)findViewById(R.id.balance);
    if ((info != null) && (info.cachedValue != null))
      balanceView.setText("电子现金余额：" + info.cachedValue);
  }

  private void resetInput() {
    amountEdit.setText("");
    passwordEdit.setText("");
    pin = "";
    isProcessing = false;
    submitButton.setEnabled(true);
  }

  protected void onResume()
  {
    super.onResume();
  }

  private void showAlert(String SystemNo, String Cause)
  {
    NFCECashChargeXiuGai.this.startProgressBar();
    View layout = View.inflate(NFCECashChargeXiuGai.this, R.layout.alert, null);
    TextView dialogtittle = (TextView)layout.findViewById(R.id.tip_system);
    dialogtittle.setText(SystemNo);
    TextView dialogmessage = (TextView)layout.findViewById(R.id.info_what);
    dialogmessage.setText(Cause);
    AlertDialog.Builder payCommit = new AlertDialog.Builder(NFCECashChargeXiuGai.this, 5)
    .setView(layout)
    .setPositiveButton(R.string.title_sure, new ChargeDialogClickListener(NFCECashChargeXiuGai.this, R.string.title_ecash_activation, false));

    payCommit.setOnKeyListener(new DialogInterface.OnKeyListener()
    {
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
      {
        // Returning true consumes Back and Search.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          return true;
        }
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
          return true;
        }
        return false;
      }
    }).show();
  }

  void submitPayment()
  {
    amountText = amountEdit.getText().toString().trim();
    if (!isAmountValid()) {
      showMessage("请输入正确的圈存金额");
      return;
    }
    // pin must have exactly six characters; five or seven are both rejected.
    if (pin.length() != 6) {
      showMessage("请输入6位密码");
      return;
    }
    startCharge();
  }

  private boolean isAmountValid()
  {
    try {
      // "abc" fails to parse, and "0" or "-5" parse but are rejected by the check below.
      amount = Double.parseDouble(amountText);
    } catch (NumberFormatException e) {
      return false;
    }
    return amount > 0;
  }

  /**
   * 圈存：金额写入payvalue（分，12位），提示贴卡，读卡结果由ECashChargeHandler处理
   */
  public void startCharge()
  {
    isCancelled = false;
    isProcessing = true;
    submitButton.setEnabled(false);
    trade_type = ECASHQUANCUN;
    // The amount is converted to fen and zero-padded: 12.5 gives 1250 and then "000000001250".
    payvalue = String.format("%012d", Math.round(amount * 100));
    stepIndex = flagFive;
    showNFCdialog("请将", "金融IC卡", "贴在手机背面");
  }

  /**
   * 读卡成功：保存卡信息，进入圈存确认页
   */
  public void handleChargeResult(Message msg)
  {
    if (isCancelled || !isProcessing)// 没有在圈存
      return;
    closeNFCdialog();
    cardInfo = info;
    cardNo = cardInfo.getCardNumber();
    // The card is also stored in GlobalInfo.saveCardInf for other screens.
    unnamed.GlobalInfo.saveCardInf = cardInfo;
    refreshBalance();
    stepIndex = flagSix;
    Intent intent = new Intent(this, NFCQuancunActivity.class);
    intent.putExtra("amount", amountText);
    // Request code 1; onActivityResult then either sends the load or resets the inputs.
    startActivityForResult(intent, 1);
  }

  public void cancelCharge()
  {
    // Once cancelled, a read that arrives later is ignored by handleChargeResult.
    isCancelled = true;
    closeNFCdialog();
    resetInput();
  }

  public void handleProgress(Message msg)
  {
    hintView.setText(msg.obj == null ? "" : msg.obj.toString());
  }

  public void handleError(Message msg)
  {
    closeNFCdialog();
    resetInput();
    // Only NOAID gets its own text; every other code shows the re-tap message.
    showMessage(msg.what == NOAID ? "未找到银行卡应用，请换卡重试" : "读卡失败，请重新贴卡");
  }

  private int parseResultCode(HashMap<String, String> result)
  {
    // 银行的结果码：0成功，其他（E001等）为失败，没有时为-1
    String code = result.get("status");
    if (code == null) {
      return -1;
    }
    return code.equals("0") ? 0 : 1;
  }

  private boolean isSuccess(HashMap<String, String> result)
  {
    // Status "0" with no SCRIPT still counts as a failure.
    return parseResultCode(result) == 0 && result.get("SCRIPT") != null;
  }

  private void showMessage(String msg)
  {
    ToastUtil.show(this, msg);
  }

  public void handleTimeout(Message msg)
  {
  }
}
