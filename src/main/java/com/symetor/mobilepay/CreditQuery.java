/*
 * Shows a credit card's details. onCreate reads the card number and fpan from intent extras, binds
 * the text views, builds a CardInfo and calls queryCardInfo at once. queryCardInfo shows a
 * progress dialog, tries to connect sdpboc, and starts two CreditQueryService queries whose
 * results go to handler tagged 1 and 2. Other classes fill the views through the static accessors,
 * and onWindowFocusChanged keeps a spacer under the content.
 */
package com.symetor.mobilepay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetor.mobilepay.dependent.common.CardInfo;

import java.text.DecimalFormat;
import java.util.HashMap;

import unnamed.CreditQueryService;
import unnamed.Logger;
import unnamed.ProgressDialogUtil;
import unnamed.TextFormatter;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class CreditQuery
  extends BaseActivity
{
  /**
   * Static, so it is shared by every instance and outlives any single screen.
   */
  static String queryResult = "";
  private final int queryBalanceCode = 1;
  private final int queryDetailCode = 2;
  private final int queryLimitCode = 3;
  private final int queryStatusCode = 8;
  private final int queryHistoryCode = 4;
  private TextView cardNoText;
  private TextView maskedCardText;
  private TextView dateText;
  private TextView holderText;
  private TextView statusText;
  private TextView fpanText;
  private TextView balanceText;
  private TextView limitText;
  private CardInfo cardInfo;
  private String fpan;
  private Context context;
  
  HashMap<String, TransferContact> bankMap = TransferContactStore.contacts;
  private Activity activity;
  private String cardNo;
  private RelativeLayout bottomLayout;
  private LinearLayout contentLayout;
  private View view;
  /**
   * Two decimals: 1234.5 formats as "1234.50". Other classes reach it through access$5000.
   */
  private DecimalFormat df = new DecimalFormat("0.00");
  private Handler handler = new CreditQueryHandler(this);
  
  /**
   * The access$ methods below give other classes in the package read or write access to one
   * private field each.
   */
  static CardInfo access$3700(CreditQuery query)
  {
    return query.cardInfo;
  }
  
  static Activity access$3800(CreditQuery query)
  {
    return query.activity;
  }
  
  static Context access$3900(CreditQuery query)
  {
    return query.context;
  }
  
  static TextView access$4000(CreditQuery query)
  {
    return query.balanceText;
  }
  
  static TextView access$4100(CreditQuery query)
  {
    return query.limitText;
  }
  
  static TextView access$4200(CreditQuery query)
  {
    return query.dateText;
  }
  
  static TextView access$4300(CreditQuery query)
  {
    return query.holderText;
  }
  
  static TextView access$4400(CreditQuery query)
  {
    return query.statusText;
  }
  
  static TextView access$4500(CreditQuery query)
  {
    return query.maskedCardText;
  }
  
  static TextView access$4600(CreditQuery query)
  {
    return query.fpanText;
  }
  
  static void access$4700(CreditQuery query, String fpan)
  {
    query.fpan = fpan;
  }
  
  static String access$4800(CreditQuery query)
  {
    return query.fpan;
  }
  
  static String access$4900(CreditQuery query)
  {
    return query.cardNo;
  }
  
  static DecimalFormat access$5000(CreditQuery query)
  {
    return query.df;
  }
  
  static Handler access$5100(CreditQuery query)
  {
    return query.handler;
  }
  
  private void queryCardInfo(String input)
  {
    // The dialog is only shown here; nothing in this class dismisses it.
    ProgressDialogUtil.showProgress(this, "\u6b63\u5728\u67e5\u8be2\uff0c\u8bf7\u7a0d\u5019...", false);
    try
    {
      // A failed connect is only logged; both queries are still issued.
      sdpboc.Connect();
    }
    catch (Exception e)
    {
      Logger.error(e.toString());
    }
    // The fpan is read back from the text view with spaces stripped, not taken from the fpan
    // field.
    CreditQueryService.queryCredit(input, this.cardInfo, this.fpanText.getText().toString().replace(" ", ""), this, this.handler, 1);
    // The second query always gets an empty string as its first argument and reports with tag 2.
    CreditQueryService.queryCard("", this.cardInfo, this.fpanText.getText().toString().replace(" ", ""), this, this.handler, 2);
    Logger.info("in thread");
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // Spacer as tall as the bottom bar so the content is not hidden behind it
    if (this.view == null)
    {
      this.view = new View(this);
      // The height is read on the first focus change, after layout, when bottomLayout has a
      // measured size; later size changes do not resize the spacer.
      this.view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.bottomLayout.getHeight()));
      this.contentLayout.addView(this.view);
    }
    else
    {
      // Removing and re-adding keeps the spacer as the last child of contentLayout.
      this.contentLayout.removeView(this.view);
      this.contentLayout.addView(this.view);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903077);
    this.activity = this;
    this.context = this;
    initTitleAndBottom();
    title.setText(2131492980);
    this.balanceText = (TextView) findViewById(2131361982);
    this.limitText = (TextView) findViewById(2131361983);
    this.holderText = (TextView) findViewById(2131361977);
    this.statusText = (TextView) findViewById(2131361979);
    this.dateText = (TextView) findViewById(2131361974);
    this.maskedCardText = (TextView) findViewById(2131361981);
    this.fpanText = (TextView) findViewById(2131361989);
    this.cardNoText = (TextView) findViewById(2131361988);
    this.cardNoText.setText(TextFormatter.formatCardNo(getIntent().getStringExtra("cardno")));
    // A missing "cardno" extra throws NullPointerException here.
    this.cardNo = getIntent().getStringExtra("cardno").replaceAll(" ", "");
    if (this.cardNo.indexOf("(") >= 0) {
      // Cuts a bracketed suffix: "62220211(abc)" becomes "62220211".
      this.cardNo = this.cardNo.substring(0, this.cardNo.indexOf("("));
    }
    // The field keeps the fpan with spaces stripped; the text view shows the formatted version.
    this.fpan = getIntent().getStringExtra("fpan").replace(" ", "");
    this.fpanText.setText(TextFormatter.formatCardNo(getIntent().getStringExtra("fpan")));
    ((Button) findViewById(2131361991)).setOnClickListener(new CreditQueryClickListener(this));
    this.contentLayout = (LinearLayout) findViewById(2131361858);
    this.bottomLayout = (RelativeLayout) findViewById(2131361990);
    this.cardInfo = new CardInfo();
    this.cardInfo.cardNo = this.cardNo;
    this.cardInfo.bankCode = "310210000";
    this.cardInfo.cardType = 0;
    // The query starts as soon as the screen is created, with empty input.
    queryCardInfo("");
  }
}
