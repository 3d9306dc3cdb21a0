package com.symetor.hce.PBOCHCE.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.db.HCE_TRANS_VRIFY_LOGModel;
import com.edog.ELibrary;

import java.util.List;

public class HceTradeRecord extends BaseActivity

{
    static { ELibrary.getLibrary().i1("MTAyMA=="); }
    /**
     * Rows of HCE_TRANS_VRIFY_LOGModel. Null until assigned.
     */
    private List<HCE_TRANS_VRIFY_LOGModel> list;
    private TextView subtitle;

    private String cardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * Protected, so a subclass can replace how the title is set.
     */
    protected void initTitle()

    { }
    
    @Override
    protected void onResume()

    {
        super.onResume();
    }
    
    public String appendSpace(String month){ return null; }
    
}
