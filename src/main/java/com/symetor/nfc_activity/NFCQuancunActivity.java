/*
 * Confirmation screen for an electronic cash load: it shows the number and balance of the card
 * saved in GlobalInfo and the amount passed in the "amount" extra, and hands the save button to
 * QuancunClickListener.
 */
package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

public class NFCQuancunActivity extends BaseActivity
{
  private TextView cardNoView;
  private TextView balanceView;
  private TextView amountView;
  private Button saveButton;
  private LinearLayout contentLayout;

  static
  {
    // Runs once, when the class is first loaded.
    ELibrary.getLibrary().i1("MTc4OQ==");
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.self_define_ecash_quancun);

    CardInfo cardInfo = (CardInfo)unnamed.GlobalInfo.GetSaveCardInf();
    contentLayout = (LinearLayout)findViewById(R.id.quancun_content);
    cardNoView = (TextView)findViewById(R.id.quancun_card_no);
    balanceView = (TextView)findViewById(R.id.quancun_balance);
    amountView = (TextView)findViewById(R.id.quancun_amount);
    saveButton = (Button)findViewById(R.id.quancun_save);
    // With no saved card, the number and balance keep their layout defaults, and only the amount
    // is filled in.
    if (cardInfo != null) {
      cardNoView.setText("卡号：" + cardInfo.getCardNumber());
      // A card with no cached value shows "余额：0.00".
      balanceView.setText("余额：" + (cardInfo.cachedValue == null ? "0.00" : cardInfo.cachedValue));
    }
    // A missing extra is concatenated as "null", so the text reads "圈存金额：null".
    amountView.setText("圈存金额：" + getIntent().getStringExtra("amount"));
    saveButton.setOnClickListener(new QuancunClickListener(this));
  }
}
