package com.symetor.nfc_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
    super.onCreate(savedInstanceState);

    PhoneKitManage phoneKitManage = new PhoneKitManage(this);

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
      ToastUtil.b(this, "初始化失败,请结束应用程序重来 ");
    }
  }

  private void refreshBalance() {
  }

  private void resetInput() {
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

  private void submitPayment()
  {
  }

  private boolean isAmountValid()
  {
    return false;
  }

  public void startCharge()
  {
  }

  public void handleChargeResult(Message msg)
  {
  }

  public void cancelCharge()
  {
  }

  public void handleProgress(Message msg)
  {
  }

  public void handleError(Message msg)
  {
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
  }

  public void handleTimeout(Message msg)
  {
  }
}
