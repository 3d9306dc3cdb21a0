/*
 * Shows the service agreement screen from a static layout, with the base class's title and bottom
 * bar.
 */
package com.symetor.mobilepay;

import android.os.Bundle;

import com.edog.ELibrary;

public class Contract
  extends BaseActivity
{
  static
  {
    ELibrary.getLibrary().i1("MTMyNA==");
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      setContentView(R.layout.contract);
      initTitleAndBottom();
      title.setText("服务协议");
  }
}
