/*
 * Lets the user pick a start date and an end date with two MyCalendar views. Each view is limited
 * to the span from six months before today up to today. The confirm button is the only view given
 * this listener; clicking it returns both dates as yyyyMMdd strings under STARTTIME and ENDTIME
 * with RESULT_OK, then closes.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.UI.MyCalendar;
import com.edog.ELibrary;
import com.symetor.mobilepay.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 选择时间的界面
 */
public class HCESelectDataActivity extends BaseActivity implements

         View.OnClickListener
{
    static { ELibrary.getLibrary().i1("MTAxNw=="); }
    /**
     * Request code HCETradeLogActivity uses to start this screen and to recognise its result.
     */
    public static final int SELECTCODE = 1;
    /** 结果中的开始、结束日期（yyyyMMdd） */
    public static final String STARTTIME = "startTime";
    public static final String ENDTIME = "endTime";
    private String nowday;

    /**
     * Number of months before today that the calendars allow.
     */
    private final int MONTHNUM = 6;
    private MyCalendar starCalendar;
    private LinearLayout calendarLayout;
    private MyCalendar endCalendar;
    /**
     * 24*60*60*1000 = 86,400,000 milliseconds in one day.
     */
    private long dayMillis = 24 * 60 * 60 * 1000;
    private SimpleDateFormat startDateFormat;
    private SimpleDateFormat endDateFormat;
    private SimpleDateFormat simpleDateFormat;
    private TextView title;
    

    private MyCalendar calendar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hce_select_data);
        initView();
        initData();
    }
    
    private void initView()

    {
        title = (TextView) findViewById(R.id.title);
        title.setText("选择查询日期");
        calendarLayout = (LinearLayout) findViewById(R.id.calendarLayout);
        starCalendar = new MyCalendar(this);
        endCalendar = new MyCalendar(this);
        calendarLayout.addView(starCalendar);
        calendarLayout.addView(endCalendar);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    // 可选今天及之前MONTHNUM个月内的日期
    private void initData()

    {
        simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        // The today string is taken before the calendar is moved back, so it still holds the
        // current date.
        nowday = simpleDateFormat.format(cal.getTime());
        long today = cal.getTimeInMillis();
        // Calendar.add on MONTH keeps the day of the month when it can. From the 31st, it lands on
        // the last day of the shorter month six months back.
        cal.add(Calendar.MONTH, -MONTHNUM);
        long first = cal.getTimeInMillis();
        starCalendar.setMinDate(first);
        starCalendar.setMaxDate(today);
        endCalendar.setMinDate(first);
        endCalendar.setMaxDate(today);
    }
    
    // 月、日补足两位
    public String getMon(int monstr){
        // Pads to two digits: 7 becomes "07", 12 stays "12".
        return monstr < 10 ? "0" + monstr : String.valueOf(monstr);
    }
    
    @Override
    public void onClick(View v){
        Intent data = new Intent();
        // The +1 turns the zero-based month from getMonth into a calendar month. A month index of
        // 0 and a day of 5 add "01" and "05" after the year, giving an eight-character string.
        data.putExtra(STARTTIME, starCalendar.getYear() + getMon(starCalendar.getMonth() + 1) + getMon(starCalendar.getDayOfMonth()));
        data.putExtra(ENDTIME, endCalendar.getYear() + getMon(endCalendar.getMonth() + 1) + getMon(endCalendar.getDayOfMonth()));
        setResult(RESULT_OK, data);
        finish();
    }
    
}
