/*
 * Sets up the password-free payment screen. After the shared title bar is initialised, the amount
 * and password fields are handed to MianMiLoginClickListener on the OK button.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.EditText;

import com.edog.ELibrary;

public class MianMi extends BaseActivity {

  static {
    ELibrary.getLibrary().i1("MTMzNg==");
  }

  protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      setContentView(R.layout.mianmi);
      initTitleAndBottom();
      title.setText("免密支付");
      EditText amount = (EditText) findViewById(R.id.mianmi_amount);
      EditText password = (EditText) findViewById(R.id.mianmi_pwd);
      findViewById(R.id.mianmi_ok).setOnClickListener(new MianMiLoginClickListener(this, amount, password));
  }
}
