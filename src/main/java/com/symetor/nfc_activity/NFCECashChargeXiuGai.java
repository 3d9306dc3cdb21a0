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

import unnamed.ToastUtil;
import unnamed.Logger;
import unnamed.TransferContactStore;

/**
 * E-cash screen. Most handlers have empty bodies, and isAmountValid and isSuccess always return
 * false.
 */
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
  public final int flagFive = 5;
  private final int flagSix = 6;
  private final int flagSeven = 7;
  private final int flagNine = 9;
  private final int flagTen = 10;
  int stepIndex = 0;
  int nextStep = 1;
  /**
   * Field initializers run in order, so this reads stepIndex while it is still 0.
   */
  int lastStep = this.stepIndex;
  boolean isProcessing = false;
  String pendingCardNo = "";
  String pendingTrade = "";
  private Thread workerThread = null;
  private boolean isCancelled = false;

  /**
   * Runs once when the class is loaded, before any instance exists.
   */
  static
  {
    ELibrary.getLibrary().i1("MTc4Ng==");
  }

  protected void onDestroy()
  {
    ScreenManager.closeBlockCCB();
    ScreenManager.closeBlockCCB2();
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
  }

  /**
   * 圈存确认页（NFCQuancunActivity）返回
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      showMessage("圈存金额：" + amountText + "元，卡号：" + cardNo);
    }
    resetInput();
  }

  /**
   * Runs from the base onCreate. It doesn't call super.initTitle, so the back-button listener is
   * not attached.
   */
  protected void initTitle()
  {
    Logger.e("NFCBaseActivity on create");
    // Set before the try, so it stays 1 even when initialisation fails. onDestroy resets it.
    TransferContactStore.CanWriteWhere = 1;

    try
    {
      TextView titleView = (TextView)findViewById(R.id.tip_txt);
      titleView.setText(R.string.title_ecash_activation);
      ScreenManager.bLock((Activity)this, Tool.append(new String[] { BTCCMWApplication.getContext().getPackageName(), ".BLOCK" }));
      refreshBalance();
    }
    catch (NoClassDefFoundError e) {
      ToastUtil.show(this, "初始化失败,请结束应用程序重来 ");
    }
  }

  private void refreshBalance() {
    balanceView = (TextView)findViewById(R.id.balance);
    if ((info != null) && (info.cachedValue != null))
      balanceView.setText("电子现金余额：" + info.cachedValue);
  }

  private void resetInput() {
    amountEdit.setText("");
    passwordEdit.setText("");
    isProcessing = false;
    submitButton.setEnabled(true);
  }

  protected void onResume()
  {
    super.onResume();
  }

  /**
   * startProgressBar needs the base customBuilder set, so a card dialog must be open.
   */
  private void showAlert(String SystemNo, String Cause)
  {
    NFCECashChargeXiuGai.this.startProgressBar();
    View layout = View.inflate(NFCECashChargeXiuGai.this, R.layout.alert, null);
    TextView dialogtittle = (TextView)layout.findViewById(R.id.tip_system);
    dialogtittle.setText(SystemNo);
    TextView dialogmessage = (TextView)layout.findViewById(R.id.info_what);
    dialogmessage.setText(Cause);
    // Theme 5 is AlertDialog.THEME_DEVICE_DEFAULT_LIGHT.
    AlertDialog.Builder payCommit = new AlertDialog.Builder(NFCECashChargeXiuGai.this, 5)
    .setView(layout)
    .setPositiveButton(R.string.title_sure, new ChargeDialogClickListener(NFCECashChargeXiuGai.this, R.string.title_ecash_activation, false));

    payCommit.show();
    payCommit.setOnKeyListener(new DialogInterface.OnKeyListener()
    {
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
      {
        // 4 is KEYCODE_BACK and 84 is KEYCODE_SEARCH. Returning true consumes them.
        if (keyCode == 4) {
          return true;
        }
        if (keyCode == 84) {
          return true;
        }
        return false;
      }
    });
  }

  void submitPayment()
  {
    amountText = amountEdit.getText().toString().trim();
    if (!isAmountValid()) {
      showMessage("请输入正确的圈存金额");
      return;
    }
    startCharge();
  }

  private boolean isAmountValid()
  {
    try {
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
    payvalue = String.format("%012d", Math.round(amount * 100));
    stepIndex = flagFive;
    showNFCdialog("请将", "金融IC卡", "贴在手机背面");
  }

  /**
   * 读卡成功：保存卡信息，进入圈存确认页
   */
  public void handleChargeResult(Message msg)
  {
    if (isCancelled)
      return;
    closeNFCdialog();
    cardInfo = info;
    cardNo = cardInfo.getCardNumber();
    unnamed.GlobalInfo.saveCardInf = cardInfo;
    refreshBalance();
    stepIndex = flagSix;
    Intent intent = new Intent(this, NFCQuancunActivity.class);
    intent.putExtra("amount", amountText);
    startActivityForResult(intent, 1);
  }

  public void cancelCharge()
  {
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
    showMessage(msg.what == NOAID ? "未找到银行卡应用，请换卡重试" : "读卡失败，请重新贴卡");
  }

  private int parseResultCode(HashMap<String, String> result)
  {
    return 0;
  }

  private boolean isSuccess(HashMap<String, String> result)
  {
    return false;
  }

  private void showMessage(String msg)
  {
    ToastUtil.show(this, msg);
  }

  public void handleTimeout(Message msg)
  {
  }
}
