/*
 * Main account inquiry screen. The user picks an account through QuickCardListActivity (request
 * code 101), and the returned card is shown masked. startInquiry disables the query button and
 * shows the tap-card dialog. showCardResult shows the card that was read with its balance and
 * records each read number in history; showError closes the dialog and hands the message to a
 * MainInquiryRetryHandler. resetView clears the chosen account and hides the balance.
 */
package com.symetor.nfc_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.TransferContactStore;

public class NFCMainAccountInquiryXiuGai extends NFCBaseActivity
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
  private CardInfo cardInfo;
  private String accountNo;

  static
  {
    ELibrary.getLibrary().i1("MTc4Nw==");
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    // The host layout is set first: the base onCreate runs initTitle, which needs tip_txt.
    setContentView(R.layout.nfc_main_account_inquiry);
    super.onCreate(savedInstanceState);

    // initTitle already ran inside super.onCreate; this second run sets the title, the layouts and
    // the add_account listener again.
    initTitle();
    balanceView = ((TextView)findViewById(R.id.balance));
    resultView = ((TextView)findViewById(R.id.tv_card_num));
    queryButton = ((Button)findViewById(R.id.bd));
    cancelButton = ((Button)findViewById(R.id.submit));
    handler = new MainInquiryHandler(this);
    NFChandler = handler;
    nFCDialogCallback = new MainAccountInquiryDialogCallback(this);
    queryButton.setOnClickListener(new MainAccountInquiryClickListener(this));
    cancelButton.setOnClickListener(new MainAccountInquiryClickListenerTwo(this));
    // cardLayout was assigned by initTitle, so it must already be set at this point.
    cardLayout.setOnClickListener(new MainAccountInquiryClickListenerThree(this));
  }

  /**
   * 选择账户（SelectCardActivity，请求码101）的结果
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request 101 that carries data is used; the card is read from
    // the "cardinfo" extra.
    if ((requestCode == 101) && (resultCode == RESULT_OK) && (data != null)) {
      cardInfo = (CardInfo)data.getParcelableExtra("cardinfo");
      accountNo = cardInfo.getCardNumber();
      resultView.setText(maskCard(accountNo));
    }
  }

  /**
   * 查询：提示贴卡，读卡结果由MainInquiryHandler处理
   */
  void startInquiry()
  {
    queryButton.setEnabled(false);
    showNFCdialog("请将", "金融IC卡", "贴在手机背面");
  }

  /**
   * 读到的卡：卡号和余额
   */
  void showCardResult(CardInfo card)
  {
    closeNFCdialog();
    queryButton.setEnabled(true);
    cardNumber = card.getCardNumber();
    // history grows by one entry for every read, and duplicates are kept.
    history.add(cardNumber);
    amountEdit.setText(maskCard(cardNumber));
    accountLayout.setVisibility(View.VISIBLE);
    balanceView.setVisibility(View.VISIBLE);
    // A card with no cached value shows "余额：0.00".
    balanceView.setText("余额：" + (card.cachedValue == null ? "0.00" : card.cachedValue));
  }

  void showError(String msg)
  {
    closeNFCdialog();
    // The message goes to the retry handler as obj, with code 0.
    new MainInquiryRetryHandler(this).obtainMessage(0, msg).sendToTarget();
  }

  protected void initTitle()
  {
    super.initTitle();

    TextView titleView = (TextView)findViewById(R.id.tip_txt);

    titleView.setText(R.string.title_main_account_inquiry);
    initNFCEnv();
    Logger.e("NFCBaseActivity on create");

    cardLayout = ((LinearLayout)findViewById(R.id.card_num));
    accountLayout = ((LinearLayout)findViewById(R.id.account_nfc_xixi));
    amountEdit = ((EditText)findViewById(R.id.line));
    ((Button)findViewById(R.id.add_account)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        Intent intent = new Intent(NFCMainAccountInquiryXiuGai.this, QuickCardListActivity.class);
        startActivityForResult(intent, 101);
        overridePendingTransition(0, 0);
      }
    });
  }

  private void initNFCEnv()
  {
    cardNumber = null;
  }

  void resetView()
  {
    if (isdialogshowing) {
      closeNFCdialog();
    }
    cardNumber = null;
    cardInfo = null;
    accountNo = null;

    // The balance view goes back to hidden, empty, 18-point and left-aligned.
    balanceView.setVisibility(View.GONE);
    balanceView.setText("");
    balanceView.setTextSize(18.0F);
    balanceView.setGravity(Gravity.LEFT);
    queryButton.setEnabled(true);
  }

  private String maskCard(String cardNumber) {
    // cardNumber must not be null here. Each digit with four digits before and after it becomes
    // '*', so "6222021234567890" gives "6222********7890".
    String masked = cardNumber.replaceAll("(?<=\\d{4})\\d(?=\\d{4})", "*");
    return masked;
  }

  protected void onDestroy()
  {
    try {
      ScreenManager.closeBlockCCB();
      ScreenManager.closeBlockCCB2();
    } catch (NoClassDefFoundError ignored) {
    }
    // Undoes the CanWriteWhere value used while the screen was open.
    TransferContactStore.CanWriteWhere = 0;
    super.onDestroy();
  }
}
