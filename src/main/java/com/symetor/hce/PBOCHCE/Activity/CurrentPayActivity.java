package com.symetor.hce.PBOCHCE.Activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.edog.ELibrary;

/**
 * The static block still runs once at class load, whatever its position among the fields.
 */
public class CurrentPayActivity extends BaseActivity

{

    private TextView title;
    private ImageButton bacButton;
    private LinearLayout subtitle_area;
    private TextView subtitle;
    private Button backButton, setButton;
    private TextView cardView_vallidthru, cardView_month_year, cardNum,

             validate;
    private ImageView cardView_bg;
    /**
     * The bean type is declared inside SetDefaultCardActivity and shared with it.
     */
    private SetDefaultCardActivity.DefaultCardBean dcb;
    static { ELibrary.getLibrary().i1("MTAxMg=="); }

    @Override
    protected void onCreate(Bundle savedInstanceState)

    { }

    private void initNewView()

    { }

    private void initData()

    { }

    /**
     * 初始化view
     */
    private void initView()

    { }

    public String appendSpace(String month){ return null; }
    
    /**
     * Expects a hex string. Kept private, while appendSpace is public.
     */
    private String handleValidate(String hexstr){ return null; }
    
    @Override
    protected void onResume()

    { }
    
    @Override
    protected void onPause(){ }
    
}
