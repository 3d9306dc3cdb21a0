/*
 * Shows the top-up result: phone, amount and order number, taken from the extras that
 * HuaFeiChongZhiConfirm.showResult puts under the same keys. A missing extra shows as the text
 * "null".
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.TextView;

import com.edog.ELibrary;

public class HuaFeiChongZhiOK
  extends BaseActivity
{
  static
  {
    ELibrary.getLibrary().i1("MTMzNA==");
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.huafei_ok);
      // 充值结果由确认页带来
      ((TextView) findViewById(R.id.huafei_ok_phone)).setText("充值号码：" + getIntent().getStringExtra("phone"));
      ((TextView) findViewById(R.id.huafei_ok_amount)).setText("充值金额：" + getIntent().getStringExtra("amount") + "元");
      ((TextView) findViewById(R.id.huafei_ok_order)).setText("订单号：" + getIntent().getStringExtra("orderNo"));
      findViewById(R.id.huafei_ok_button).setOnClickListener(new HuaFeiChongZhiOkClickListener(this));
  }
}
