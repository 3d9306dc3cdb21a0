/*
 * Lets a user who forgot the gesture password prove identity with the first card stored on the
 * phone. onCreate sets up an eight-character secure keyboard, loads the HCE card list and requests
 * that card's main information, credit or debit by kind. onCardFound keeps the result; submit then
 * verifies the typed code on a background thread, and the outcome ends in onVerified or onFailed.
 * The submitted flag blocks repeat submits until onFailed clears it, and the back key sends the
 * user to the home screen.
 */
package com.symetor.mobilepay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.hce.card.MobileCard;
import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import java.util.HashMap;
import java.util.List;

import unnamed.ChannelSession;
import unnamed.ChannelFactory;
import unnamed.GlobalInfo;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class ForgetPWD
  extends BaseActivity
{
  Keyboard keyboard;
  Handler handler;
  CardInfo cardInfo;
  EditText inputField;
  String phoneNumber;
  String code;
  String message;
  String password;
  String lastValue;
  boolean running;
  int countdown;
  private TextView statusText;
  private Context context;
  private final int stepFirst = 1;
  private final int stepSecond = 2;
  private final int maxLength = 8;
  private MineCard mineCard;
  private String sessionToken;
  private ChannelSession cardManager;
  HashMap<String, TransferContact> bankMap = TransferContactStore.contacts;
  boolean submitted = false;
  
  static
  {
    ELibrary.getLibrary().i1("MTMyOQ==");
  }
  
  /**
   * The channel session and handler are created at construction, before onCreate runs.
   */
  public ForgetPWD()
  {
    this.lastValue = "";
    this.phoneNumber = "";
    this.code = "";
    this.password = "";
    this.cardManager = ChannelFactory.create(GlobalInfo.channelConfig);
    this.handler = new ForgetPwdHandler(this);
    this.countdown = 0;
    this.running = false;
  }
  
  static ChannelSession access$3700(ForgetPWD pwd)
  {
    return pwd.cardManager;
  }
  
  static MineCard access$3800(ForgetPWD pwd)
  {
    return pwd.mineCard;
  }
  
  static TextView access$3900(ForgetPWD pwd)
  {
    return pwd.statusText;
  }
  
  /**
   * A non-empty password field wins; otherwise the trimmed field text is used, so "" with field "
   * 1234 " gives "1234".
   */
  private String getInputCode()
  {
    return password.length() > 0 ? password : inputField.getText().toString().trim();
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    if (paramInt == KeyEvent.KEYCODE_BACK)
    {
      // 返回不能绕过验证：回到桌面
      Intent home = new Intent(Intent.ACTION_MAIN);
      home.addCategory(Intent.CATEGORY_HOME);
      home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(home);
      // Returning true consumes the key, so the default back handling never runs.
      return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.forget_pwd);
    this.context = this;
    this.statusText = (TextView) findViewById(R.id.forget_status);
    this.inputField = (EditText) findViewById(R.id.forget_pay_pwd);
    this.keyboard = new Keyboard(this);
    this.keyboard.setKbType(1);
    this.keyboard.setEncrypt(false, null);
    // maxLength is 8, so up to eight characters can be entered.
    this.keyboard.setInputLength(this.maxLength);
    this.keyboard.bind(this.inputField, new ForgetPwdCallback(this));
    // 用手机上的卡验证身份：先查卡片主要信息，再验证卡的支付密码
    List<HCECardModel> cards = HCECardModel.getAllCardList(this);
    // With no cards, no click listener is attached, so the OK button does nothing.
    if (cards == null || cards.isEmpty())
    {
      this.statusText.setText("没有可验证的卡片");
      return;
    }
    // Only the first stored card is used, even when several exist.
    HCECardModel card = cards.get(0);
    findViewById(R.id.forget_ok).setOnClickListener(new ForgetPwdClickListener(this, card.CARDNO_5A));
    this.statusText.setText("正在查询卡片信息...");
    if (card.getCardKind() == MobileCard.CardKind.Credit)
    {
      YunpayHBFactory.getInstance().getCrebitMainInfo(card, new ForgetPwdCreditInfoCallback(this), card.CARDNO_5A, false);
    }
    else
    {
      YunpayHBFactory.getInstance().getDebitMainInfo(card, new ForgetPwdDebitInfoCallback(this), card.CARDNO_5A, false);
    }
  }
  
  @Override
  protected void onDestroy()
  {
    // The keyboard and pending handler messages are cleared before the base class tears down.
    this.keyboard.close();
    this.handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    this.keyboard.close();
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
  }
  
  /**
   * 卡片信息查到：记下，提示输入支付密码
   */
  void onCardFound(MineCard card)
  {
    this.mineCard = card;
    this.statusText.setText("请输入卡片支付密码");
  }
  
  /**
   * 提交：未在提交中且已查到卡片时，后台验证支付密码
   */
  void submit(ForgetPwdClickListener listener)
  {
    String input = getInputCode();
    // A second tap while submitted is true, a tap before the card information arrives (mineCard
    // null), and an empty code are all ignored.
    if (this.submitted || this.mineCard == null || input.length() == 0)
    {
      return;
    }
    // Set before the thread starts, so a fast second tap is already blocked.
    this.submitted = true;
    this.statusText.setText("正在验证...");
    new Thread(new ForgetPwdRunnable(listener, input)).start();
  }
  
  /**
   * 验证通过：提示后重新设置手势密码
   */
  void onVerified()
  {
    // Not cancelable, so only the confirm button closes the dialog.
    new AlertDialog.Builder(this).setMessage("验证成功，请重新设置手势密码")
        .setCancelable(false)
        .setPositiveButton("确定", new ForgetPwdDialogClickListener(this)).show();
  }
  
  /**
   * 查询或验证失败：显示原因，可重新输入
   */
  void onFailed(String reason)
  {
    // Resets the flag and both inputs so the user can try again.
    this.submitted = false;
    this.password = "";
    this.inputField.setText("");
    this.statusText.setText(reason);
  }
}
