/*
 * Shows a credit card account screen. onCreate sets the host layout, inflates the credit detail
 * view into it and shows the masked number of the first available account, or finishes the screen
 * when there is none. startInquiry disables the confirm button and shows the tap-card dialog, and
 * the base class reports the read through showCardResult or showError. showCardResult sends a
 * CREDITQUERY request for the card to uiHandler, and showCreditReply turns that reply into the
 * balance, limit, repayment date and status. TransferContactStore.CanWriteWhere is 1 while the
 * screen is open and goes back to 0 in onDestroy.
 */
package com.symetor.nfc_activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Message;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GlobalInfo;
import unnamed.PlatformActionHelper;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.TransferContactStore;

public class CreditNFCMainAccountInquiryXiuGai extends NFCBaseActivity
{
  private LinearLayout accountLayout;
  private LinearLayout cardLayout;
  Keyboard keyboard;
  String cardNumber;
  EditText amountEdit;
  CardInfo cardInfo;
  LinearLayout bottomLayout;
  Handler handler;
  Button confirmButton;
  Button cancelButton;
  String payAmount;
  String lastAmount;
  private TextView balanceView;
  private TextView nameView;
  private TextView statusView;
  private TextView limitView;
  private TextView availableView;
  private TextView dateView;
  private TextView numberView;
  private CardInfo selectedCard;
  private String tradeTime;
  /**
   * onNewIntent branches on this value, and showError sets it back to 0.
   */
  int state = 0;
  private final int option8 = 8;
  private final int option3 = 3;
  private final int option4 = 4;
  private final int option5 = 5;
  private final int option6 = 6;
  private final int option7 = 7;
  private final int option9 = 9;
  /**
   * Formats with exactly two decimals, so 12.5 gives "12.50" and 3 gives "3.00".
   */
  private DecimalFormat amountFormat = new DecimalFormat("0.00");
  ArrayList<String> history = new ArrayList();
  /**
   * Receives the bank's reply to the query that showCardResult sends through
   * PlatformActionHelper.startQuery.
   */
  private Handler uiHandler = new CreditAccountHandler(this);
  protected DialogInterface.OnClickListener dialogClickListener = new CreditInquiryDialogListener(this);

  /**
   * Runs once, when the class is first loaded and before any instance exists.
   */
  static
  {
    ELibrary.getLibrary().i1("MTc4NA==");
  }

  protected void onDestroy()
  {
    // NoClassDefFoundError is caught so that destroy still reaches super.onDestroy when
    // ScreenManager cannot be loaded.
    try {
      ScreenManager.closeBlockCCB();
      ScreenManager.closeBlockCCB2();
    } catch (NoClassDefFoundError ignored) {
    }
    // Undoes the 1 that onCreate sets.
    TransferContactStore.CanWriteWhere = 0;
    super.onDestroy();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    // The host layout is set first: the base onCreate runs initTitle, which needs tip_txt.
    setContentView(R.layout.nfc_account_inquiry);
    super.onCreate(savedInstanceState);
    LayoutInflater inflateInteractionView = LayoutInflater.from(this);
    FrameLayout inflateRootView = (FrameLayout)findViewById(R.id.carddetail);
    // Passing the carddetail frame as root attaches the inflated view to it, so the findViewById
    // calls below find the credit views through the activity.
    View customView = inflateInteractionView.inflate(R.layout.inquire_credit_card, inflateRootView);
    balanceView = ((TextView)findViewById(R.id.balance));
    limitView = ((TextView)findViewById(R.id.line));
    availableView = ((TextView)findViewById(R.id.balance));
    dateView = ((TextView)findViewById(R.id.repaydate));
    nameView = ((TextView)findViewById(R.id.name));
    statusView = ((TextView)findViewById(R.id.status));
    numberView = ((TextView)findViewById(R.id.cardnum));
    accountLayout = ((LinearLayout)findViewById(R.id.account_xixi));
    // The account details stay hidden until showCardResult makes them visible.
    accountLayout.setVisibility(View.GONE);
    confirmButton = ((Button)findViewById(R.id.bd));
    cancelButton = ((Button)findViewById(R.id.submit));
    cardLayout = ((LinearLayout)findViewById(R.id.card_num));
    handler = new CreditInquiryHandler(this);
    // These fields belong to the base class; showNFCdialog attaches nFCDialogCallback to the
    // tap-card dialog it shows.
    NFChandler = handler;
    nFCDialogCallback = new CreditInquiryCallback(this);
    confirmButton.setOnClickListener(new CreditInquiryConfirmClickListener(this));
    cancelButton.setOnClickListener(new CreditInquiryBackClickListener(this));
    // loadAccountInfo may call finish(), but finish() does not return early, so the lines below
    // still run.
    loadAccountInfo();
    TransferContactStore.CanWriteWhere = 1;
    try {
      ScreenManager.bLock((Activity)this,
              Tool.append(new String[] { getApplicationContext().getPackageName(), ".BLOCK" }));
    } catch (NoClassDefFoundError e) {
    }
  }

  protected void initTitle()
  {
    super.initTitle();

    TextView titleView = (TextView)findViewById(R.id.tip_txt);

    titleView.setText(R.string.title_credit_account_inquiry);
    initNFCEnv();
    Logger.e("NFCBaseActivity on create");
  }

  private void initNFCEnv()
  {
    cardNumber = null;
  }

  /**
   * With no account (getCardInfo gives null) a toast shows and the screen finishes.
   */
  private void loadAccountInfo()
  {
    // Index 0 is the card saved from the last read if there is one, otherwise the first card of
    // the stored list.
    selectedCard = getCardInfo(0);
    if (selectedCard == null) {
      ToastUtil.show(this, "无可用账户");
      finish();
    } else {
      // Only the masked number is shown, for example "6222021234567890" becomes
      // "6222********7890".
      numberView.setText(maskCard(selectedCard.getCardNumber()));
    }
  }

  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);

    // The base onNewIntent has already started a read thread for the tag. In state 3 this thread
    // then sleeps for one second, and in state 4 the tag is kept in NfcHolder.currentTag.
    switch (state) {
    case option3:
      try {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e) {
        e.printStackTrace();
      }
      break;
    case option4:
      unnamed.NfcHolder.currentTag = (Tag)paramIntent.getParcelableExtra("android.nfc.extra.TAG");
    case option5:
    case option6:
    case option7:
    case option8:
    }
  }

  void showError(String msg)
  {
    // Clearing the held tag means a later intent without a tag finds no stored tag in the base
    // onNewIntent.
    state = 0;
    unnamed.NfcHolder.currentTag = null;

    // dialogClickListener receives the click on the notice.
    ToastUtil.showNotice(this, msg, this.dialogClickListener);
  }

  void resetView()
  {
    // The dialog is closed only if one is showing.
    if (isdialogshowing) {
      closeNFCdialog();
    }
    confirmButton.setText(R.string.title_sure);
    confirmButton.setEnabled(true);
    statusView.setVisibility(View.GONE);
    confirmButton.setVisibility(View.VISIBLE);
    // Both the read number and the selected account are dropped, so a new account must be chosen.
    cardNumber = null;
    selectedCard = null;
    cardLayout.setVisibility(View.VISIBLE);
    TransferContactStore.CanWriteWhere = 1;
    try {
      ScreenManager.bLock((Activity)this,
              Tool.append(new String[] { getApplicationContext().getPackageName(), ".BLOCK" }));
    }
    catch (NoClassDefFoundError ignored) {
    }
    try
    {
      ScreenManager.closeBlockCCB();
      ScreenManager.closeBlockCCB2();
      TransferContactStore.CanWriteWhere = 0;
    }
    catch (NoClassDefFoundError ignored) {
    }
  }

  /**
   * 确定：提示贴卡，读卡结果由CreditInquiryHandler处理
   */
  void startInquiry()
  {
    // The button stays disabled until showCardResult enables it again.
    confirmButton.setEnabled(false);
    showNFCdialog("请将", "信用卡", "贴在手机背面");
  }

  /**
   * 读到的卡：户名和卡号
   */
  void showCardResult(CardInfo card)
  {
    // The tap-card dialog is closed before the result is shown.
    closeNFCdialog();
    confirmButton.setEnabled(true);
    accountLayout.setVisibility(View.VISIBLE);
    nameView.setText(card.holderName);
    numberView.setText(maskCard(card.getCardNumber()));
    // 余额、额度、还款日和状态向银行查询，应答交给uiHandler
    PlatformActionHelper.startQuery(this, GlobalInfo.terminalId, GlobalInfo.merchantNo,
        "<TX_CODE>CREDITQUERY</TX_CODE><CARD_NO>" + card.getCardNumber() + "</CARD_NO>", null, uiHandler);
  }

  /**
   * 银行的信用卡查询应答：余额、额度、还款日、状态；失败时提示银行的原因
   */
  void showCreditReply(Message msg)
  {
    JSONObject reply = null;
    try {
      // The reply is expected as {"response":[{...}]} and only its first element is used. A parse
      // failure leaves reply null.
      reply = new JSONObject(String.valueOf(msg.obj)).getJSONArray("response").getJSONObject(0);
    } catch (JSONException e) {
    }
    // Success needs arg1 == 1, a parsed reply and status "0". With status "E1" and message "abc"
    // the notice shows "abc". With no reply, or an empty message, it shows the fixed fallback
    // text.
    if (msg.arg1 != 1 || reply == null || !"0".equals(reply.optString("status"))) {
      showError(reply == null || reply.optString("message").isEmpty() ? "查询失败，请稍后再试" : reply.optString("message"));
      return;
    }
    // optString returns "" for a missing key, so a missing field shows as empty.
    balanceView.setText(reply.optString("BALANCE"));
    limitView.setText(reply.optString("LIMIT"));
    dateView.setText(reply.optString("REPAY_DATE"));
    statusView.setText(reply.optString("STATUS"));
    statusView.setVisibility(View.VISIBLE);
  }

  private String maskCard(String cardNumber) {
    if (cardNumber == null) {
      return "";
    }
    // Each digit that has at least four digits right before it and four right after it becomes
    // '*'. "6222021234567890" gives "6222********7890". A number of eight digits or fewer is
    // returned unchanged.
    String masked = cardNumber.replaceAll("(?<=\\d{4})\\d(?=\\d{4})", "*");
    return masked;
  }
}
