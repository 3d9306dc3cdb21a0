package com.symetor.mobilepay;

import android.os.Bundle;

import com.edog.ELibrary;

public class HuaFeiChongZhiOK
  extends BaseActivity
{
  static
  {
    // Runs once when the class is first loaded, before onCreate.
    ELibrary.getLibrary().i1("MTMzNA==");
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
  }
}
