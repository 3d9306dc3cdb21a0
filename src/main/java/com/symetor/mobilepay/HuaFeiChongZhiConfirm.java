package com.symetor.mobilepay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.symetor.keyboard.Keyboard;
import com.edog.ELibrary;

public class HuaFeiChongZhiConfirm
  extends BaseActivity
{
  Intent intent;
  Keyboard keyboard;
  String phone;
  String amountText;
  String orderNo;
  String password;
  private Handler handler;
  final int maxRetries;
  
  static
  {
    // Runs once when the class is first loaded.
    ELibrary.getLibrary().i1("MTMzMw==");
  }
  
  /**
   * maxRetries is final, so 3 is fixed for the life of the instance; the handler holds this
   * activity.
   */
  public HuaFeiChongZhiConfirm()
  {
    this.maxRetries = 3;
    this.handler = new HuaFeiChongZhiConfirmHandler(this);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
  }
  
  @Override
  protected void onPause() {
      super.onPause();
  }
  
  /**
   * Gives helper classes the same handler the activity uses.
   */
  static Handler access$3700(HuaFeiChongZhiConfirm confirm)
  {
    return confirm.handler;
  }
}
