/*
 * Shows the result of an industry-card top-up posting. The title, card number ("no"), posted
 * amount ("jine") and balance come from intent extras and are formatted by TextFormatter. The
 * return button is handled by HangYeBuDengOkClickListener.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;

import unnamed.TextFormatter;

/**
 * 行业卡补登结果：卡号、补登金额和余额
 */
public class HangYeBuDengOk extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hangye_budeng_ok);
        // A missing "title" extra is null, so the heading reads "null补登".
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.hangyeTitle)).setText(title + "补登");
        ((TextView) findViewById(R.id.hangyecard_no)).setText(TextFormatter.formatCardNo(getIntent().getStringExtra("no")));
        ((TextView) findViewById(R.id.budeng_amount)).setText(TextFormatter.formatAmount(getIntent().getStringExtra("jine")) + "元");
        ((TextView) findViewById(R.id.balance_hangye)).setText(TextFormatter.formatAmount(getIntent().getStringExtra("balance")));
        Button returnButton = (Button) findViewById(R.id.button_return);
        returnButton.setOnClickListener(new HangYeBuDengOkClickListener(this));
    }
}
