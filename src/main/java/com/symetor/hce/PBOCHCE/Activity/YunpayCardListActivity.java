package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.adapter.YunpayCardListAdapter;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

import java.util.List;

public class YunpayCardListActivity extends NFCBaseActivity implements AdapterView.OnItemClickListener{
    static {
        ELibrary.getLibrary().i1("MTAzMg==");
    }

    private Context mContext;
    private TextView tv_cardnum;
    private Button query;
    private ListView mListView;
    private YunpayCardListAdapter cardListAdapter;
    private List<SetDefaultCardActivity.DefaultCardBean> cardDatas;
    /**
     * Same values as the codes in SetDefaultCardActivity; keep the two classes in step.
     */
    public static final int COMPLETE_SD=1015;
    public static final int COMPLETE_HCE=1016;
    public static final String DEFAULTCARD="DefaultCard";
    public static final String MYCARDLIST="MyCardList";
    public static final String FROMWHERE ="FromWhere";
    /**
     * Card kind indices: 0 for HCE, 1 for SD.
     */
    public static final int HCE_CARD = 0;
    public static final int SD_CARD = 1;
    private boolean left=false;
    /**
     * Created during construction with this activity, before onCreate runs.
     */
    Handler handler = new YunpayCardListHandler(this);

    static Context access$1(YunpayCardListActivity activity) {
        return activity.mContext;
    }

    /**
     * Returns the live list itself, untyped; changes made through it show up in the adapter on the
     * next refresh.
     */
    static List access$3(YunpayCardListActivity activity) {
        return activity.cardDatas;
    }

    static YunpayCardListAdapter access$0(YunpayCardListActivity activity) {
        return activity.cardListAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    }

    public void initView(){
    }

    public void initCCBView(){
    }

    @Override
    protected void onResume() {
    }

    private void getCardListData(){
        tv_cardnum.setText("");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * Static bridges so the handler can run the private default-card methods.
     */
    static void access$2(YunpayCardListActivity activity, SetDefaultCardActivity.DefaultCardBean bean) {
        activity.changeDefaultCard(bean);
    }

    private void changeDefaultCard(SetDefaultCardActivity.DefaultCardBean mDefaultBean){
    }

    static void access$4(YunpayCardListActivity activity, SetDefaultCardActivity.DefaultCardBean bean) {
        activity.changeDataListDefaultCard(bean);
    }

    /**
     * Flags every card whose cardNo equals the chosen one and clears all others. For cards A, B, C
     * with B chosen, the flags become false, true, false. If no cardNo matches, including when the
     * chosen cardNo is null, every flag ends up false. A null cardNo in the list throws
     * NullPointerException.
     */
    private void changeDataListDefaultCard(SetDefaultCardActivity.DefaultCardBean mDefaultBeanCard){
        for(SetDefaultCardActivity.DefaultCardBean defaultCard:cardDatas){
            if(defaultCard.cardNo.equals(mDefaultBeanCard.cardNo)){
                defaultCard.bDefaultCard=true;
            }else{
                defaultCard.bDefaultCard=false;
            }
        }
        // Hand the list back to the adapter before notifying it, so the redraw uses the updated
        // flags. An empty list still triggers a refresh.
        cardListAdapter.setList(cardDatas);
        cardListAdapter.notifyDataSetChanged();
    }

}
