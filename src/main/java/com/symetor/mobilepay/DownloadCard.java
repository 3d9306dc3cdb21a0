/*
 * Downloads a card to the phone. The card number comes from the "cardNo" extra and is displayed.
 * Two secure keyboards feed the password and number fields through their callbacks, a switch
 * callback handles the default-card choice, and the OK listener gets a CardSettingsStore built
 * from this activity and lib.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.ui.common.SwitchIPhone;
import com.edog.ELibrary;

import unnamed.CardSettingsStore;

public class DownloadCard
  extends BaseActivity
{
  Keyboard keyboard;
  Keyboard numberKeyboard;
  String cardNo;
  String downloadUrl;
  /** 安全键盘输入的密码与手机号；开关为设为默认卡 */
  String password = "";
  String mobileNo = "";
  boolean isDefault;
  
  static
  {
    ELibrary.getLibrary().i1("MTMyOA==");
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      setContentView(R.layout.download_card);
      initTitleAndBottom();
      title.setText("下载卡片");
      cardNo = getIntent().getStringExtra("cardNo");
      ((TextView) findViewById(R.id.download_card_no)).setText(cardNo);
      // 密码与数字各用一个安全键盘
      keyboard = new Keyboard(this);
      keyboard.setKbType(1);
      keyboard.setEncrypt(false, null);
      keyboard.setInputLength(6);
      keyboard.bind((EditText) findViewById(R.id.download_card_pwd), new DownloadCardCallbackA(this));
      numberKeyboard = new Keyboard(this);
      numberKeyboard.setKbType(1);
      numberKeyboard.setEncrypt(false, null);
      // No setInputLength call here, unlike the six-character password keyboard.
      numberKeyboard.bind((EditText) findViewById(R.id.download_card_number), new DownloadCardCallbackB(this));
      ((SwitchIPhone) findViewById(R.id.download_card_switch)).setSwitchStateCallback(new DownloadCardToggleListener(this));
      // The store is created once per screen and handed to the OK listener.
      findViewById(R.id.download_card_ok).setOnClickListener(new DownloadCardClickListener(this, new CardSettingsStore(this, lib)));
  }
  
  @Override
  protected void onDestroy() {
      super.onDestroy();
      // Both keyboards are closed on destroy as well as on pause.
      keyboard.close();
      numberKeyboard.close();
  }
  
  @Override
  protected void onPause() {
      super.onPause();
      keyboard.close();
      numberKeyboard.close();
  }
}
