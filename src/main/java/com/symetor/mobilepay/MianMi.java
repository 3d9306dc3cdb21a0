package com.symetor.mobilepay;

import android.os.Bundle;

import com.edog.ELibrary;

public class MianMi extends BaseActivity {

  static {
    // The static block runs once, when the class is first loaded, before any instance is created.
    ELibrary.getLibrary().i1("MTMzNg==");
  }

  protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
  }
}
