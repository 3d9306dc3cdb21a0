/*
 * Shows the help screen from a static layout, with the base class's title and bottom bar.
 */
package com.symetor.mobilepay;

import android.os.Bundle;

import com.edog.ELibrary;

public class Describe
  extends BaseActivity
{
  static
  {
    ELibrary.getLibrary().i1("MTMyNw==");
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.describe);
    initTitleAndBottom();
    title.setText("帮助");
  }
}
