package com.symetor.mobilepay;

import android.os.Bundle;

import com.edog.ELibrary;

public class ContractUs
  extends BaseActivity
{
  static
  {
    // Runs once when the class is first loaded, before onCreate.
    ELibrary.getLibrary().i1("MTMyNQ==");
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
  }
}
