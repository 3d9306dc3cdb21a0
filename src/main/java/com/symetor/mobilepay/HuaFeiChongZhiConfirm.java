/*
 * Confirms a phone top-up. The phone number and amount come from intent extras, and the PIN is
 * typed on a six-digit secure keyboard. submit builds a PHONEPAY request with the default pay
 * card's dpan and the encrypted PIN and sends it to the platform with handler as the reply target.
 * showResult saves the number to preferences for the picker and opens the result page. orderNo is
 * created once, so every resend carries the same order number.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.hce.YunpayHBFactory;
import com.symetor.hce.card.MobileCard;
import com.symetor.keyboard.Keyboard;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.GlobalInfo;
import unnamed.PlatformActionHelper;
import com.edog.ELibrary;

public class HuaFeiChongZhiConfirm
  extends BaseActivity
{
  Intent intent;
  Keyboard keyboard;
  String phone;
  String amountText;
  String orderNo;
  String password;
  private Handler handler;
  final int maxRetries;
  
  static
  {
    ELibrary.getLibrary().i1("MTMzMw==");
  }
  
  public HuaFeiChongZhiConfirm()
  {
    this.maxRetries = 3;
    this.handler = new HuaFeiChongZhiConfirmHandler(this);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.huafei_confirm);
      initTitleAndBottom();
      title.setText("话费充值确认");
      intent = getIntent();
      phone = intent.getStringExtra("phone");
      amountText = intent.getStringExtra("amount");
      ((TextView) findViewById(R.id.huafei_confirm_phone)).setText("充值号码：" + phone);
      ((TextView) findViewById(R.id.huafei_confirm_amount)).setText("充值金额：" + amountText + "元");
      // 密码用安全键盘输入
      keyboard = new Keyboard(this);
      keyboard.setKbType(1);
      keyboard.setEncrypt(false, null);
      keyboard.setInputLength(6);
      keyboard.bind((EditText) findViewById(R.id.huafei_confirm_pin), new HuaFeiChongZhiConfirmCallback(this));
      findViewById(R.id.huafei_confirm_submit).setOnClickListener(new HuaFeiChongZhiConfirmClickListener(this));
  }
  
  /**
   * 请求没有送达时已重发的次数
   */
  int retries = 0;
  
  /**
   * 充值请求：订单号、付款卡（默认支付卡）、号码、金额和加密后的密码，结果交给handler；重发时订单号不变
   */
  void submit() {
      // Only the first call creates the number; resends reuse it.
      if (orderNo == null) {
          // 订单号：下单时间加号码后四位
          orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + phone.substring(phone.length() - 4);
      }
      MobileCard card = YunpayHBFactory.getInstance().getDefaultPayCard();
      // With no default pay card, PAY_ACC is sent empty.
      String requestData = "<TX_CODE>PHONEPAY</TX_CODE><ORDER_NO>" + orderNo + "</ORDER_NO><PAY_ACC>" + (card == null ? "" : card.getDpan())
              + "</PAY_ACC><MOBILE>" + phone + "</MOBILE><AMT>"
              + amountText + "</AMT><PIN>" + lib.encrypt(password) + "</PIN>";
      // Uses the user id where the card-load screen passes a terminal id, and passes no bank code.
      PlatformActionHelper.startPaymentWithExtra(this, GlobalInfo.getUserId(), GlobalInfo.merchantNo, requestData, null, handler);
  }
  
  /**
   * 充值成功：记下号码，去结果页
   */
  void showResult() {
      String phones = sp.getString("huafei_phones", "");
      // Wrapping in commas matches whole numbers only: with "13800001111" stored, "3800001111" is
      // not treated as already saved.
      if (!("," + phones + ",").contains("," + phone + ",")) {
          // commit writes synchronously before the next screen opens.
          sp.edit().putString("huafei_phones", phones.isEmpty() ? phone : phones + "," + phone).commit();
      }
      Intent ok = new Intent(this, HuaFeiChongZhiOK.class);
      ok.putExtra("phone", phone);
      ok.putExtra("amount", amountText);
      ok.putExtra("orderNo", orderNo);
      myStartActvity(ok, false, 0);
      // Finishing means back from the result page skips this screen.
      finish();
  }
  
  @Override
  protected void onPause() {
      super.onPause();
      keyboard.close();
  }
  
  static Handler access$3700(HuaFeiChongZhiConfirm confirm)
  {
    return confirm.handler;
  }
}
