/*
 * Verifies a credit card. The card number arrives as the "cardNo" extra and prefills the input,
 * the expiry date is typed on a four-digit secure keyboard, and the submit listener receives the
 * phone field. submit() builds a CardRequest from the card number, expiryDate and phoneNumber;
 * those last two are not assigned in this class, so it sends whatever other classes have stored.
 * The reply goes to handler.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.mobilepay.ui.common.PopupwindowWithAuthor;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CardRequest;

import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class CreditCard
  extends BaseActivity
{
  String cardNumber;
  CardInfo cardInfo;
  Keyboard keyboard;
  EditText inputField;
  PopupwindowWithAuthor popupWindow;
  String expiryDate;
  String phoneNumber;
  ArrayList<String> history = new ArrayList<>();
  HashMap<String, TransferContact> bankMap = TransferContactStore.contacts;
  Handler handler = new CreditCardHandler(this);
  
  static
  {
    ELibrary.getLibrary().i1("MTMyNg==");
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.credit_card);
      initTitleAndBottom();
      title.setText("信用卡验证");
      cardNumber = getIntent().getStringExtra("cardNo");
      cardInfo = new CardInfo();
      cardInfo.cardNo = cardNumber;
      // Always starts as type 0, whatever the card actually is.
      cardInfo.cardType = 0;
      inputField = (EditText) findViewById(R.id.credit_card_no);
      inputField.setText(cardNumber);
      // 有效期用安全键盘输入
      keyboard = new Keyboard(this);
      keyboard.setKbType(1);
      keyboard.setEncrypt(false, null);
      // Four characters for the expiry date.
      keyboard.setInputLength(4);
      keyboard.bind((EditText) findViewById(R.id.credit_card_expiry), new CreditCardCallback(this));
      findViewById(R.id.credit_card_submit).setOnClickListener(new CreditCardInputClickListener(this, (EditText) findViewById(R.id.credit_card_phone)));
  }

  /**
   * 以卡号向发卡行取卡片数据并发送验证码，应答交给handler
   */
  void submit() {
      // Spaces are stripped: "6222 0200 1234" becomes "622202001234".
      cardNumber = inputField.getText().toString().replace(" ", "");
      // Every submit is appended, including repeats.
      history.add(cardNumber);
      CardRequest request = new CardRequest();
      request.cardNo = cardNumber;
      request.mobileNo = phoneNumber;
      // An unset expiry is sent as an empty string rather than null.
      request.validDate = expiryDate == null ? "" : expiryDate;
      request.requestPan(this, handler, 1);
  }
  
  @Override
  protected void onPause() {
      super.onPause();
      keyboard.close();
  }
  
  @Override
  protected void onDestroy() {
      super.onDestroy();
      keyboard.close();
      // Drops pending messages and callbacks so the handler does not act on a destroyed screen.
      handler.removeCallbacksAndMessages(null);
  }
}
