package com.symetor.mobilepay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import java.util.HashMap;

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
    // Runs once when the class is first loaded.
    ELibrary.getLibrary().i1("MTMyOQ==");
  }
  
  /**
   * The strings start as "" rather than null, and the counter and running flag start cleared.
   */
  public ForgetPWD()
  {
    this.lastValue = "";
    this.phoneNumber = "";
    this.code = "";
    this.password = "";
    // The session is looked up once, with the key value held at construction; a later change to
    // the key does not affect this instance.
    this.cardManager = ChannelFactory.create(GlobalInfo.channelConfig);
    // This handler keeps a reference to the activity.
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
  
  private String getInputCode()
  {
    return null;
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    return false;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {}
  
  @Override
  protected void onDestroy() {}
  
  @Override
  protected void onPause() {}
  
  @Override
  protected void onStop() {}
}
