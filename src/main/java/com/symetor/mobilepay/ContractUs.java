/*
 * Shows the contact-us screen from a static layout. It looks up its own title view instead of
 * calling initTitleAndBottom, and wires the back button and the contact-site view to separate
 * listener classes.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.TextView;

import com.edog.ELibrary;

public class ContractUs
  extends BaseActivity
{
  static
  {
    ELibrary.getLibrary().i1("MTMyNQ==");
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      setContentView(R.layout.contract_us);
      title = (TextView) findViewById(R.id.title);
      title.setText("联系我们");
      findViewById(R.id.back).setOnClickListener(new ContractUsClickListener(this));
      findViewById(R.id.contact_site).setOnClickListener(new ContractUsSecondClickListener(this));
  }
}
