/*
 * Shows one card's transactions and balance for a date range. onCreate reads the card from the
 * REQUEST_HINT_DATA extra and sets up the views and an empty adapter. It then queries the current
 * month, from the first day to today, and asks for the balance with the credit or debit main-info
 * call, chosen by card kind. A tap on the month button opens HCESelectDataActivity, whose yyyyMMdd
 * result replaces the range and runs the query again. TradeInfoCallBack reaches the list, adapter,
 * dates, paging marker and fullData through the package-level static accessors. The balance
 * callback writes the amount and currency.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.adapter.TransDetailAdapter;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.card.MobileCard;
import com.symetor.mobilepay.ui.common.CustomListView;
import com.edog.ELibrary;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.mobilepay.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
     * initListView gives this same list to the adapter. setDatasList replaces only the field; the
     * adapter keeps whatever list it was given.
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
     * Paging marker sent with every trade-log query. It starts empty and is changed from outside
     * through setOpmPageNoData.
     */
    private String OPM_PAGE_NO_DATA = "";
    /**
     * A new callback is created for every query, so this field always holds the one for the latest
     * query.
     */
    private TradeInfoCallBack myQueryTradeInfoCallBack;
    private MobileCard mobileCard;
    private TransDetailAdapter tdadapter;
    private SimpleDateFormat simpleDateFormat;
    private Calendar cal;
    private Date nowDate;
    private Handler mHandler;
    /**
     * hceCardModel is null when the intent carries no card or no stored card matches its dPan;
     * getCardYuE then asks for no balance.
     */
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

    static void setCal(HCETradeLogActivity activity, Calendar cal)
    { activity.cal = cal; }

    static Calendar getCal(HCETradeLogActivity activity)
    { return activity.cal; }

    static String getTodayString(HCETradeLogActivity activity)
    { return activity.todayString; }

    static TransDetailAdapter getTdadapter(HCETradeLogActivity activity)
    { return activity.tdadapter; }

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
        setContentView(R.layout.hce_trade_log);
        mContext = this;
        // getLastIntent must run first, because initView shows dPanString and the nickname and
        // queryTradeLog sends dPanString. getCardYuE comes last because it needs hceCardModel.
        getLastIntent();
        initView();
        initListView();
        initData();
        getCardYuE();
    }
    
    // 查主账户余额：贷记卡查可用额度
    public void getCardYuE(){
        // A credit card goes to getCrebitMainInfo, and any other kind goes to the debit call. One
        // callback class serves both because it implements both interfaces.
        if (hceCardModel != null && hceCardModel.getCardKind() == MobileCard.CardKind.Credit) {
            YunpayHBFactory.getInstance().getCrebitMainInfo(hceCardModel, new MyHceDebitMainCardInfoCallBack(this), null, false);
        } else if (hceCardModel != null) {
            YunpayHBFactory.getInstance().getDebitMainInfo(hceCardModel, new MyHceDebitMainCardInfoCallBack(this), null, false);
        }
    }
    
    // 要查的卡：交易结果页带来的卡片
    private void getLastIntent(){
        // Without this extra, card is null and the card fields stay null, so the screen shows
        // empty card text and queries with a null dPan.
        MineCard card = (MineCard) getIntent().getSerializableExtra(TransHintActivity.REQUEST_HINT_DATA);
        if (card != null) {
            dPanString = card.getdPan();
            nicknameString = card.getNickName();
            hceCardModel = HCECardModel.getHCECardByCardNo(this, dPanString);
            // The same object is kept under its MobileCard type as well.
            mobileCard = hceCardModel;
        }
    }
    
    private void initHandler(){ }
    
    private void initView(){
        title = (TextView) findViewById(R.id.title);
        tv_cardNo = (TextView) findViewById(R.id.tv_cardNo);
        tv_opendate = (TextView) findViewById(R.id.tv_opendate);
        tv_bizhong = (TextView) findViewById(R.id.tv_bizhong);
        tv_jine = (TextView) findViewById(R.id.tv_jine);
        nickname = (TextView) findViewById(R.id.nickname);
        toMonthButton = (RadioButton) findViewById(R.id.toMonthButton);
        mListView = (CustomListView) findViewById(R.id.mListView);
        title.setText("交易明细");
        tv_cardNo.setText(dPanString);
        nickname.setText(nicknameString);
        toMonthButton.setOnClickListener(this);
    }
    
    private void initListView(){
        // The list and adapter are created before initData runs, because initData queries at once
        // and the callback fills this list.
        datasList = new ArrayList<TransLogItem>();
        tdadapter = new TransDetailAdapter(mContext, datasList);
        mListView.setAdapter(tdadapter);
    }
    
    // 默认查本月：本月1日到今天
    private void initData(){
        simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        cal = Calendar.getInstance();
        // nowDate and todayString are captured before cal is moved to day 1, so endTime is today.
        // Opened on the 17th, the range runs from the 1st to the 17th of the same month.
        nowDate = cal.getTime();
        todayString = simpleDateFormat.format(nowDate);
        endTime = todayString;
        // cal keeps pointing at the first of the month afterwards; setCal and getCal let the
        // callback read or move it.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        startTime = simpleDateFormat.format(cal.getTime());
        // The month button starts checked because the default range is the current month.
        toMonthButton.setChecked(true);
        queryTradeLog();
    }

    private void queryTradeLog(){
        // Shows the range as two yyyyMMdd strings joined by a hyphen before the request goes out.
        tv_opendate.setText(startTime + "-" + endTime);
        myQueryTradeInfoCallBack = new TradeInfoCallBack(this);
        YunpayHBFactory.getInstance().getCardTradeLogInfo(myQueryTradeInfoCallBack, startTime, endTime, dPanString, OPM_PAGE_NO_DATA, false);
    }
    
    @Override
    public void onClick(View v){
        if (v == toMonthButton) {
            // 另选查询时段
            startActivityForResult(new Intent(this, HCESelectDataActivity.class), HCESelectDataActivity.SELECTCODE);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)

    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the range unchanged. Under RESULT_OK the picker always sets
        // both extras. The month button is unchecked because the range is now a custom one.
        if (requestCode == HCESelectDataActivity.SELECTCODE && resultCode == RESULT_OK) {
            startTime = data.getStringExtra(HCESelectDataActivity.STARTTIME);
            endTime = data.getStringExtra(HCESelectDataActivity.ENDTIME);
            toMonthButton.setChecked(false);
            queryTradeLog();
        }
    }

    static TransLogItem fullData(HCETradeLogActivity activity, String[] strings)
    { return activity.fullData(strings); }
    
     /**
     * 填充数据
     *
     * @param strings
     */

    private TransLogItem fullData(String[] strings){
        // Missing positions become empty strings, so a one-element array gives a date with an
        // empty amount and description. Elements after index 2 are ignored.
        TransLogItem item = new TransLogItem();
        item.tradeDate = strings.length > 0 ? strings[0] : "";
        item.tradeAmount = strings.length > 1 ? strings[1] : "";
        item.tradeDesc = strings.length > 2 ? strings[2] : "";
        return item;
    }

    //银联借记卡主账号查询回调
    public static class MyHceDebitMainCardInfoCallBack implements

                 CallbackAggregation.CrebitMainInfoCallBack,
                 CallbackAggregation.DebitMainInfoCallBack
    {
        static { ELibrary.getLibrary().i1("MTAxOA=="); }
        final HCETradeLogActivity activity;
    
        public MyHceDebitMainCardInfoCallBack(HCETradeLogActivity activity)
        { this.activity = activity; }
    
        @Override
        public void onSuccess(MineCard mCard)
        {
            // 借记卡的余额，贷记卡的可用额度
            HCETradeLogActivity.setLastjine(activity, mCard.getCardRemainMain());
            HCETradeLogActivity.getTvJine(activity).setText(mCard.getCardRemainMain());
            // The currency comes from the returned card together with the amount, so both come
            // from the same reply.
            activity.tv_bizhong.setText(mCard.getCardCurreny());
        }
    
        @Override
        public void onFailure(String err)
        {
            // On failure only a toast appears; any amount shown earlier stays on screen.
            Toast.makeText(HCETradeLogActivity.getContext(activity), err, Toast.LENGTH_SHORT).show();
        }
    }
}
