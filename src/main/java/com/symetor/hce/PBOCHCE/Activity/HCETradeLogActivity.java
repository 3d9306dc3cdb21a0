package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.adapter.TransDetailAdapter;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.card.MobileCard;
import com.symetor.mobilepay.ui.common.CustomListView;
import com.edog.ELibrary;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.TransLogItem;
import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.MineCard;

public class HCETradeLogActivity extends BaseActivity implements

         View.OnClickListener
{
    static { ELibrary.getLibrary().i1("MTAxOQ=="); }
    /**
     * Replaced as a whole by setDatasList. The list is stored as given, not copied.
     */
    private List<TransLogItem> datasList;
    private CustomListView mListView;
    private TextView title, tv_cardNo, tv_opendate, tv_bizhong, tv_jine;
    private TextView nickname;
    private RadioButton toMonthButton;
    
    private String todayString;
    private String nicknameString;
    private String startTime;
    private String endTime;
    private String lastjine;
    private String dPanString;
    private Context mContext;
    /**
     * A mutable field despite the constant-style name. Callbacks change it through
     * setOpmPageNoData.
     */
    private String OPM_PAGE_NO_DATA = "";
    private TradeInfoCallBack myQueryTradeInfoCallBack;
    private MobileCard mobileCard;
    private TransDetailAdapter tdadapter;
    private SimpleDateFormat simpleDateFormat;
    /**
     * getCal returns this object itself, so changes made by a caller alter the activity's
     * calendar.
     */
    private Calendar cal;
    private Date nowDate;
    private Handler mHandler;
    private HCECardModel hceCardModel;

    // 供同包的回调类访问私有成员
    static CustomListView getListView(HCETradeLogActivity activity)
    { return activity.mListView; }

    static TextView getTvJine(HCETradeLogActivity activity)
    { return activity.tv_jine; }

    static Context getContext(HCETradeLogActivity activity)
    { return activity.mContext; }

    static HCECardModel getHceCardModel(HCETradeLogActivity activity)
    { return activity.hceCardModel; }

    static TradeInfoCallBack getQueryTradeInfoCallBack(HCETradeLogActivity activity)
    { return activity.myQueryTradeInfoCallBack; }

    static SimpleDateFormat getSimpleDateFormat(HCETradeLogActivity activity)
    { return activity.simpleDateFormat; }

    /**
     * setCal swaps the calendar object. Callers holding an earlier one from getCal keep the old
     * instance.
     */
    static void setCal(HCETradeLogActivity activity, Calendar cal)
    { activity.cal = cal; }

    static Calendar getCal(HCETradeLogActivity activity)
    { return activity.cal; }

    static String getTodayString(HCETradeLogActivity activity)
    { return activity.todayString; }

    static TransDetailAdapter getTdadapter(HCETradeLogActivity activity)
    { return activity.tdadapter; }

    /**
     * Callbacks can swap the adapter, so read it through getTdadapter each time rather than
     * keeping an earlier reference.
     */
    static void setTdadapter(HCETradeLogActivity activity, TransDetailAdapter tdadapter)
    { activity.tdadapter = tdadapter; }

    static void setDatasList(HCETradeLogActivity activity, List<TransLogItem> datasList)
    { activity.datasList = datasList; }

    static List<TransLogItem> getDatasList(HCETradeLogActivity activity)
    { return activity.datasList; }

    static void setStartTime(HCETradeLogActivity activity, String startTime)
    { activity.startTime = startTime; }

    static String getStartTime(HCETradeLogActivity activity)
    { return activity.startTime; }

    static void setEndTime(HCETradeLogActivity activity, String endTime)
    { activity.endTime = endTime; }

    static String getEndTime(HCETradeLogActivity activity)
    { return activity.endTime; }

    static String getLastjine(HCETradeLogActivity activity)
    { return activity.lastjine; }

    static void setLastjine(HCETradeLogActivity activity, String lastjine)
    { activity.lastjine = lastjine; }

    /**
     * dPanString can be read here but has no setter.
     */
    static String getDPanString(HCETradeLogActivity activity)
    { return activity.dPanString; }

    static void setOpmPageNoData(HCETradeLogActivity activity, String pageNoData)
    { activity.OPM_PAGE_NO_DATA = pageNoData; }

    static String getOpmPageNoData(HCETradeLogActivity activity)
    { return activity.OPM_PAGE_NO_DATA; }

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
    }
    
    public void getCardYuE(){ }
    
    private void getLastIntent(){ }
    
    private void initHandler(){ }
    
    private void initView(){ }
    
    private void initListView(){ }
    
    private void initData(){ }
    
    @Override
    public void onClick(View v){ }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)

    { }

    /**
     * Static bridge so callbacks in this package can reach the private fullData.
     */
    static TransLogItem fullData(HCETradeLogActivity activity, String[] strings)
    { return activity.fullData(strings); }
    
     /**
     * 填充数据
     *
     * @param strings
     */

    private TransLogItem fullData(String[] strings){ return null; }

    //银联借记卡主账号查询回调
    public static class MyHceDebitMainCardInfoCallBack implements

                 CallbackAggregation.DebitMainInfoCallBack
    {
        static { ELibrary.getLibrary().i1("MTAxOA=="); }
        /**
         * Fixed at construction. Holding this callback keeps the activity reachable.
         */
        final HCETradeLogActivity activity;
    
        public MyHceDebitMainCardInfoCallBack(HCETradeLogActivity activity)
        { this.activity = activity; }
    
        @Override
        public void onSuccess(MineCard mCard)
        { }
    
        /**
         * Failure carries only a message string, with no error code.
         */
        @Override
        public void onFailure(String err)
        { }
    }
}
