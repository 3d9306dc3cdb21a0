/*
 * Runs a two-step card activation. The first submit sends the card number and phone through
 * CardRequest.requestPan with step code 1. Once onCodeSent stores the returned token, later
 * submits send the six-character code through verifyCode with step code 2. Both replies go to
 * JihuoHandler, which holds this activity. The click listener and keyboard callback also receive
 * this activity, so they can reach its fields and methods.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.edog.ELibrary;

import unnamed.CardRequest;

public class Jihuo
  extends BaseActivity
{
  String activationCardNo;
  String activationCode;
  String activationPhone;
  String activationToken;
  Keyboard keyboard;
  String inputText;
  /**
   * Step codes passed to the handler as the message what: 1 for the code request, 2 for
   * verification.
   */
  private final int stateOne = 1;
  private final int stateTwo = 2;
  Button submitButton;

  static
  {
    ELibrary.getLibrary().i1("MTMzNQ==");
  }

  Handler handler = new JihuoHandler(this);

  TextView statusLabel;

  protected void onCreate(Bundle paramBundle)
  {
      super.onCreate(paramBundle);
      setContentView(R.layout.jihuo);
      initTitleAndBottom();
      title.setText("激活");
      activationCardNo = getIntent().getStringExtra("cardNo");
      ((TextView) findViewById(R.id.jihuo_card_no)).setText(activationCardNo);
      statusLabel = (TextView) findViewById(R.id.jihuo_status);
      // 短信验证码用安全键盘输入
      EditText codeEdit = (EditText) findViewById(R.id.jihuo_code);
      keyboard = new Keyboard(this);
      keyboard.setKbType(1);
      keyboard.setEncrypt(false, null);
      // Input is capped at six characters, the length of the SMS code.
      keyboard.setInputLength(6);
      keyboard.bind(codeEdit, new JihuoCallback(this));
      submitButton = (Button) findViewById(R.id.jihuo_submit);
      submitButton.setOnClickListener(new JihuoClickListener(this, (EditText) findViewById(R.id.jihuo_phone), statusLabel));
  }

  /**
   * 第一步发送短信验证码，第二步校验验证码激活卡片；应答交给handler（what为步骤）
   */
  void submit()
  {
      CardRequest request = new CardRequest();
      request.cardNo = activationCardNo;
      request.mobileNo = activationPhone;
      // A null token means no code has been sent yet. After onCodeSent sets it, every later submit
      // verifies instead, and nothing in this class resets it.
      if (activationToken == null) {
          request.requestPan(this, handler, stateOne);
      } else {
          // A code that was never entered is sent as an empty string rather than null.
          request.smsCode = inputText == null ? "" : inputText;
          request.verifyCode(this, handler, stateTwo);
      }
  }

  /**
   * 验证码已发出，等待输入
   */
  void onCodeSent(String token)
  {
      activationToken = token;
      statusLabel.setText("验证码已发送至" + activationPhone);
      submitButton.setText("激活");
  }

  protected void onDestroy()
  {
      super.onDestroy();
      keyboard.close();
      // Queued replies are dropped so they are not handled after the activity is destroyed.
      handler.removeCallbacksAndMessages(null);
  }

  protected void onPause()
  {
      super.onPause();
      keyboard.close();
  }
}
