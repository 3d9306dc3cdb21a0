/*
 * Lists recent tap-transaction records for the card number passed under CARDNUM, and shows that
 * number, grouped in fours, as the subtitle. onResume rebuilds the list from
 * HCE_TRANS_VRIFY_LOGModel.getRecentTenLogsByPAN each time the screen returns. Each row is the
 * timestamp and the amount separated by two spaces.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.db.HCE_TRANS_VRIFY_LOGModel;
import com.edog.ELibrary;
import com.symetor.mobilepay.R;
import com.symetor.hce.PBOCHCE.util.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class HceTradeRecord extends BaseActivity

{
    static { ELibrary.getLibrary().i1("MTAyMA=="); }
    private List<HCE_TRANS_VRIFY_LOGModel> list;
    private TextView subtitle;

    private String cardNum;
    /** 要看记录的卡号 */
    public static final String CARDNUM = "cardNum";

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hce_trade_record);
        // The card number is read before initTitle, which displays it; onResume then uses it for
        // the query.
        cardNum = getIntent().getStringExtra(CARDNUM);
        initTitle();
    }
    
    protected void initTitle()

    {
        ((TextView) findViewById(R.id.title)).setText("交易记录");
        subtitle = (TextView) findViewById(R.id.subtitle);
        subtitle.setText(appendSpace(cardNum));
    }
    
    @Override
    protected void onResume()

    {
        super.onResume();
        // 这张卡最近10笔贴卡交易
        list = HCE_TRANS_VRIFY_LOGModel.getRecentTenLogsByPAN(this, cardNum);
        List<String> rows = new ArrayList<String>();
        // A null result gives an empty list instead of an error.
        if (list != null) {
            for (HCE_TRANS_VRIFY_LOGModel log : list) {
                rows.add(log.TRANS_TIMESTAMP + "  " + log.TRANS_AMOUNT);
            }
        }
        ((ListView) findViewById(R.id.record_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
    
    // 每4位加一个空格
    public String appendSpace(String month){
        return UtilTool.FormatCardno(month);
    }
    
}
