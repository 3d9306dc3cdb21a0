/*
 * Shows a debit account screen. onCreate inflates the debit detail view into the host layout.
 * initTitle runs once inside the base onCreate and again at the end of onCreate; it shows the
 * first available account masked, or finishes the screen, and it wires the cancel, query and
 * add-account buttons. A query click disables the button, schedules a BaseTimerTask for it five
 * seconds later, and starts NFCService with the selected card under "cardinfo"; with no usable
 * card it shows a choose-account dialog instead. showCardResult shows a read card and its cached
 * balance, and showError shows a notice and then calls resetView to restore the pre-query view.
 */
package com.symetor.nfc_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.Timer;

import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.TransferContactStore;

public class DebitNFCMainAccountInquiryXiuGai extends NFCBaseActivity
{
  LinearLayout accountLayout;
  LinearLayout cardLayout;
  Keyboard keyboard;
  String cardNumber;
  EditText amountEdit;
  TextView resultView;
  Handler handler;
  Button queryButton;
  Button cancelButton;
  ArrayList<String> history = new ArrayList();
  private TextView balanceView;
  private String accountNo;
  private CardInfo selectedCard;
  /**
   * Created on the first query click and cancelled in onDestroy.
   */
  private Timer queryTimer;
  /**
   * Holds the last card shown by showCardResult; resetView sets it back to null.
   */
  public CardInfo cardInfo = null;

  static
  {
    ELibrary.getLibrary().i1("MTc4NQ==");
  }

  protected void onDestroy()
  {
    try {
      ScreenManager.closeBlockCCB();
      ScreenManager.closeBlockCCB2();
    } catch (NoClassDefFoundError ignored) {
    }
    TransferContactStore.CanWriteWhere = 0;
    // Timer.cancel drops any scheduled tasks, so none of them runs after the screen is gone.
    if (queryTimer != null) {
      queryTimer.cancel();
    }
    super.onDestroy();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    // The host layout is set first: the base onCreate runs initTitle, which needs tip_txt and bd.
    setContentView(R.layout.nfc_account_inquiry);
    super.onCreate(savedInstanceState);
    LayoutInflater inflateInteractionView = LayoutInflater.from(this);
    FrameLayout inflateRootView = (FrameLayout)findViewById(R.id.carddetail);
    // Passing carddetail as root attaches the debit view, so its views can be found through the
    // activity.
    View customView = inflateInteractionView.inflate(R.layout.inquire_debit_card, inflateRootView);
    accountLayout = ((LinearLayout)findViewById(R.id.account_xixi));
    accountLayout.setVisibility(View.GONE);
    amountEdit = ((EditText)findViewById(R.id.line));
    balanceView = ((TextView)findViewById(R.id.balance));
    resultView = ((TextView)findViewById(R.id.account));
    handler = new DebitInquiryHandler(this);
    NFChandler = handler;
    nFCDialogCallback = new DebitInquiryCallback(this);
    accountLayout.setVisibility(View.GONE);
    amountEdit.setVisibility(View.GONE);

    // Stays 1 while the screen is open; onDestroy sets it back to 0.
    TransferContactStore.CanWriteWhere = 1;
    try {
      ScreenManager.bLock((Activity)this,
              Tool.append(new String[] { getApplicationContext().getPackageName(), ".BLOCK" }));
    }
    catch (NoClassDefFoundError ignored)
    {
    }

    // initTitle already ran inside super.onCreate. This second run comes after the debit view is
    // inflated, so it repeats the lookups and sets the listeners again.
    initTitle();
    // This replaces the click listener that the base initTitle put on back.
    back.setOnClickListener(new DebitInquiryBackClickListener(this));
  }

  protected void initTitle()
{
  super.initTitle();

  TextView titleView = (TextView)findViewById(R.id.tip_txt);

  titleView.setText(R.string.title_debit_account_inquiry);
  initNFCEnv();
  Logger.e("NFCBaseActivity on create");

  cardLayout = ((LinearLayout)findViewById(R.id.card_num));
  accountLayout = ((LinearLayout)findViewById(R.id.account_xixi));
  selectedCard = getCardInfo(0);
  if (selectedCard != null) {
    accountNo = maskCard(selectedCard.getCardNumber());
    ((TextView)findViewById(R.id.tv_card_num)).setText(accountNo);
    // The card_num row is hidden while an account is known; resetView shows it again.
    cardLayout.setVisibility(View.GONE);
  } else {
    ToastUtil.show(this, "无可用账户");
    // finish() does not return early, so the rest of initTitle still runs.
    finish();
  }

  amountEdit = ((EditText)findViewById(R.id.line));
  cancelButton = ((Button)findViewById(R.id.submit));
  queryButton = ((Button)findViewById(R.id.bd));

// The null check means no listener is set when the layout has no submit button.
if (cancelButton != null) {
  cancelButton.setOnTouchListener(new View.OnTouchListener()
  {
    public boolean onTouch(View v, MotionEvent event)
    {
      // ACTION_DOWN is consumed here. Other actions go to the view's default
      // handling.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        return true;
      }
      return false;
    }
  });
  cancelButton.setOnClickListener(new View.OnClickListener()
  {
    public void onClick(View v)
    {
      DebitNFCMainAccountInquiryXiuGai.this.finish();
    }
  });
}

  queryButton.setOnClickListener(new View.OnClickListener()
  {
    public void onClick(View v)
    {
      // The button is enabled again by showCardResult, by resetView, or by the else branch below.
      queryButton.setEnabled(false);

      // The same Timer and its single thread are reused; each click adds one more task, due 5000
      // ms later.
      if (queryTimer == null) {
        queryTimer = new Timer();
      }
      queryTimer.schedule(new BaseTimerTask(queryButton), 5000L);

      resultView.setVisibility(View.GONE);
      resultView.setText("");
      resultView.setGravity(Gravity.LEFT);

      resultView.setTextSize(18.0F);
      // A card counts as chosen only when its number is non-null and not blank after trim, so a
      // number of "  " goes to the else branch.
      if ((selectedCard != null) && (selectedCard.getCardNumber() != null) && (!selectedCard.getCardNumber().trim().equals("")))
      {
        Bundle bundle = new Bundle();
        // The card goes to NFCService as a Parcelable under the key "cardinfo".
        bundle.putParcelable("cardinfo", selectedCard);
        Intent intent = new Intent(DebitNFCMainAccountInquiryXiuGai.this, NFCService.class);
        intent.putExtras(bundle);
        startService(intent);

        accountLayout.setVisibility(View.VISIBLE);
        Tool.closeKeybord(amountEdit, DebitNFCMainAccountInquiryXiuGai.this);
      } else {
        // showNFCdialog uses these texts only when it builds a new dialog; an already built dialog
        // keeps its earlier texts.
        showNFCdialog("友情提醒", "请选择账户", "确定");
        queryButton.setEnabled(true);
      }
    }
  });
  ((Button)findViewById(R.id.add_account)).setOnClickListener(new View.OnClickListener()
  {
    public void onClick(View v)
    {
      Intent intent = new Intent(DebitNFCMainAccountInquiryXiuGai.this,
              QuickCardListActivity.class);
      // Request code 101 identifies the account list result.
      startActivityForResult(intent, 101);
      overridePendingTransition(0, 0);
    }
  });
}

  private void initNFCEnv()
  {
    cardNumber = null;
  }

  /**
   * 读到的卡：卡号和电子现金余额
   */
  void showCardResult(CardInfo card)
  {
    closeNFCdialog();
    cardInfo = card;
    queryButton.setEnabled(true);
    accountLayout.setVisibility(View.VISIBLE);
    resultView.setVisibility(View.VISIBLE);
    resultView.setText(maskCard(card.getCardNumber()));
    // The card's cached value is shown exactly as stored.
    balanceView.setText(card.cachedValue);
  }

  /**
   * 读卡失败：提示后回到查询前的状态
   */
  void showError(String msg)
  {
    // No click listener is passed to the notice; the view is reset straight away.
    ToastUtil.showNotice(this, msg, null);
    resetView();
  }

  private String maskCard(String cardNumber) {
    if (cardNumber == null) {
      return "";
    }
    // Each digit with four digits before it and four after it becomes '*', for example
    // "6222021234567890" gives "6222********7890".
    String masked = cardNumber.replaceAll("(?<=\\d{4})\\d(?=\\d{4})", "*");
    return masked;
  }

  void resetView()
  {
    if (isdialogshowing) {
      closeNFCdialog();
    }
    queryButton.setEnabled(true);
    cardNumber = null;
    cardInfo = null;
    accountNo = null;
    // This shows again the field that onCreate hid.
    amountEdit.setVisibility(View.VISIBLE);

    cardLayout.setVisibility(View.VISIBLE);
    resultView.setVisibility(View.GONE);
    resultView.setText("");
    resultView.setTextSize(18.0F);
    resultView.setGravity(Gravity.LEFT);
    // A NoClassDefFoundError at any call in this block skips the rest of it, including setting
    // CanWriteWhere to 0.
    try {
      ScreenManager.bLock((Activity)this,
              Tool.append(new String[] { getApplicationContext().getPackageName(), ".BLOCK" }));

      ScreenManager.closeBlockCCB();
      ScreenManager.closeBlockCCB2();
      TransferContactStore.CanWriteWhere = 0;
    }
    catch (NoClassDefFoundError ignored) {
    }
  }
}
