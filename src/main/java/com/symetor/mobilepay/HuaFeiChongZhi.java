package com.symetor.mobilepay;

import android.os.Bundle;

import com.edog.ELibrary;

import java.util.ArrayList;

public class HuaFeiChongZhi
  extends BaseActivity
{
  /**
   * Both lists start empty rather than null.
   */
  ArrayList<String> phoneList = new ArrayList<>();
  ArrayList<String> amountList = new ArrayList<>();
  
  static
  {
    // Runs once when the class is first loaded.
    ELibrary.getLibrary().i1("MTMzMg==");
  }
  
  void loadItems() {}
  
  @Override
  protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
  }
}
