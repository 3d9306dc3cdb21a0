package com.symetor.nfc_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * Main account inquiry screen. Cards are picked through SelectCardActivity with request code 101.
 */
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

  /**
   * Runs once when the class is loaded, before any instance exists.
   */
  static
  {
    ELibrary.getLibrary().i1("MTc4Nw==");
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // The base onCreate already ran initTitle, so this is its second run.
    initTitle();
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
        Intent intent = new Intent(NFCMainAccountInquiryXiuGai.this, SelectCardActivity.class);
        startActivityForResult(intent, 101);
        overridePendingTransition(0, 0);
      }
    });
  }

  private void initNFCEnv()
  {
    cardNumber = null;
  }

  private void resetView()
  {
    if (isdialogshowing) {
      closeNFCdialog();
    }
    cardNumber = null;
    cardInfo = null;
    accountNo = null;

    // Visibility 8 is View.GONE and gravity 3 is Gravity.LEFT.
    balanceView.setVisibility(8);
    balanceView.setText("");
    balanceView.setTextSize(18.0F);
    balanceView.setGravity(3);
  }

  /**
   * Has no null check, so a null number throws. "6222021234567890" becomes "6222********7890".
   */
  private String maskCard(String cardNumber) {
    String masked = cardNumber.replaceAll("(?<=\\d{4})\\d(?=\\d{4})", "*");
    return masked;
  }

  /**
   * Releases the screen block and returns CanWriteWhere to 0 before base teardown.
   */
  protected void onDestroy()
  {
    ScreenManager.closeBlockCCB();
    ScreenManager.closeBlockCCB2();
    TransferContactStore.CanWriteWhere = 0;
    super.onDestroy();
  }
}
