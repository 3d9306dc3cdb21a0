package com.symetor.mobilepay;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.symetor.keyboard.Keyboard;
import com.edog.ELibrary;

public class Jihuo
  extends BaseActivity
{
  String activationCardNo;
  String activationCode;
  String activationPhone;
  String activationToken;
  Keyboard keyboard;
  String inputText;
  private final int stateOne = 1;
  private final int stateTwo = 2;
  Button submitButton;

  /**
   * The static block runs once, when the class is first loaded, before any instance of this screen
   * or its handler exists.
   */
  static
  {
    ELibrary.getLibrary().i1("MTMzNQ==");
  }

  /**
   * A new handler is made per instance and is given this activity when it is constructed.
   */
  Handler handler = new JihuoHandler(this);

  protected void onCreate(Bundle paramBundle)
  {
      super.onCreate(paramBundle);
  }

  protected void onDestroy()
  {
      super.onDestroy();
  }

  protected void onPause()
  {
      super.onPause();
  }
}
