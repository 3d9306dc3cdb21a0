package com.symetor.hce.PBOCHCE.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.UI.MyCalendar;
import com.edog.ELibrary;

import java.text.SimpleDateFormat;

/**
 * 选择时间的界面
 */
public class HCESelectDataActivity extends BaseActivity implements

         View.OnClickListener
{
    static { ELibrary.getLibrary().i1("MTAxNw=="); }
    /**
     * Public, so callers compare against the same value instead of a copied 1.
     */
    public static final int SELECTCODE = 1;
    private String nowday;

    /**
     * This is an instance field, not static, but it is final, so every instance sees 6.
     */
    private final int MONTHNUM = 6;
    private MyCalendar starCalendar;
    private LinearLayout calendarLayout;
    private MyCalendar endCalendar;
    /**
     * 24*60*60*1000 = 86,400,000 ms, which fits in int before it is widened to long.
     */
    private long dayMillis = 24 * 60 * 60 * 1000;
    /**
     * SimpleDateFormat is not thread-safe, so keep each of these formatters on one thread.
     */
    private SimpleDateFormat startDateFormat;
    private SimpleDateFormat endDateFormat;
    private SimpleDateFormat simpleDateFormat;
    private TextView title;
    

    private MyCalendar calendar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
    }
    
    private void initView()

    { }

    private void initData()

    { }
    
    public String getMon(int monstr){ return null; }
    
    @Override
    public void onClick(View v){ }
    
}
