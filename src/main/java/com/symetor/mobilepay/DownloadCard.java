package com.symetor.mobilepay;

import android.os.Bundle;

import com.symetor.keyboard.Keyboard;
import com.edog.ELibrary;

public class DownloadCard
  extends BaseActivity
{
  Keyboard keyboard;
  Keyboard numberKeyboard;
  String cardNo;
  String downloadUrl;
  
  static
  {
    // Runs once when the class is first loaded, before onCreate.
    ELibrary.getLibrary().i1("MTMyOA==");
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
  }
  
  @Override
  protected void onDestroy() {
      super.onDestroy();
  }
  
  @Override
  protected void onPause() {
      super.onPause();
  }
}
