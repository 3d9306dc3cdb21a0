/*
 * Shows all of the user's cards, SD and HCE, in one list and lets a tap make a card the default.
 * Every onResume rebuilds cardDatas from SetDefaultCardActivity's shared builders, sorts it and
 * shows the count. A tap on a non-default card posts a COMPLETE_SD or COMPLETE_HCE message
 * carrying the bean to handler. The tap itself does not rewrite the list flags;
 * changeDataListDefaultCard does that and is reachable through access$4. The query button opens
 * the NFC read-card prompt.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.adapter.YunpayCardListAdapter;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.mobilepay.R;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YunpayCardListActivity extends NFCBaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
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
     * Same values as SetDefaultCardActivity's private codes; here each message also carries the
     * chosen bean as its obj.
     */
    public static final int COMPLETE_SD=1015;
    public static final int COMPLETE_HCE=1016;
    public static final String DEFAULTCARD="DefaultCard";
    public static final String MYCARDLIST="MyCardList";
    public static final String FROMWHERE ="FromWhere";
    public static final int HCE_CARD = 0;
    public static final int SD_CARD = 1;
    private boolean left=false;
    /**
     * Built with the instance, before onCreate, so every tap has a target for its message.
     */
    Handler handler = new YunpayCardListHandler(this);

    static Context access$1(YunpayCardListActivity activity) {
        return activity.mContext;
    }

    static List access$3(YunpayCardListActivity activity) {
        return activity.cardDatas;
    }

    static YunpayCardListAdapter access$0(YunpayCardListActivity activity) {
        return activity.cardListAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hce_yunpay_card_list);
        mContext = this;
        initView();
        initCCBView();
    }

    public void initView(){
        tv_cardnum = (TextView) findViewById(R.id.tv_cardnum);
        query = (Button) findViewById(R.id.query);
        mListView = (ListView) findViewById(R.id.card_list);
        cardDatas = new ArrayList<SetDefaultCardActivity.DefaultCardBean>();
        cardListAdapter = new YunpayCardListAdapter(mContext, cardDatas);
        mListView.setAdapter(cardListAdapter);
        mListView.setOnItemClickListener(this);
        query.setOnClickListener(this);
    }

    public void initCCBView(){
        initTitle();
        TextView title = (TextView) findViewById(R.id.title);
        // The title depends on the FromWhere extra: only MYCARDLIST gives the wallet title, and
        // any other value, or none, gives the default-card title.
        title.setText(MYCARDLIST.equals(getIntent().getStringExtra(FROMWHERE)) ? "我的钱包" : "默认卡设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCardListData();
    }

    // SD卡与云闪付卡合为一个列表，默认卡在前
    private void getCardListData(){
        tv_cardnum.setText("");
        cardDatas.clear();
        cardDatas.addAll(SetDefaultCardActivity.getSdcardList(mContext));
        cardDatas.addAll(SetDefaultCardActivity.getHceCardList(mContext));
        // SD beans are added before HCE beans. The sort puts the default card first and then
        // orders by card type, and because Collections.sort is stable, cards of the same type keep
        // their store order.
        Collections.sort(cardDatas);
        // Example: two SD cards and three HCE cards show "共5张卡".
        tv_cardnum.setText("共" + cardDatas.size() + "张卡");
        // The adapter gets the same list object it was built with; setList and
        // notifyDataSetChanged make it redraw the rebuilt rows.
        cardListAdapter.setList(cardDatas);
        cardListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == query) {
            // 贴卡查询：提示把卡片贴近手机
            startActivity(new Intent(mContext, NfcDialogActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SetDefaultCardActivity.DefaultCardBean bean = cardDatas.get(position);
        // Tapping the card that is already default does nothing, so no repeat factory call or
        // message is sent.
        if (!bean.bDefaultCard) {
            changeDefaultCard(bean);
        }
    }

    static void access$2(YunpayCardListActivity activity, SetDefaultCardActivity.DefaultCardBean bean) {
        activity.changeDefaultCard(bean);
    }

    private void changeDefaultCard(SetDefaultCardActivity.DefaultCardBean mDefaultBean){
        if (mDefaultBean.cardType == SetDefaultCardActivity.DefaultCardBean.CardType.Sdcard) {
            // SD cards need no factory call. HCE cards post only when setDefaultPayCard returns
            // true, so a refused change sends nothing and the list stays as it was.
            handler.obtainMessage(COMPLETE_SD, mDefaultBean).sendToTarget();
        } else if (YunpayHBFactory.getInstance().setDefaultPayCard(mDefaultBean.cardNo)) {
            handler.obtainMessage(COMPLETE_HCE, mDefaultBean).sendToTarget();
        }
    }

    static void access$4(YunpayCardListActivity activity, SetDefaultCardActivity.DefaultCardBean bean) {
        activity.changeDataListDefaultCard(bean);
    }

    private void changeDataListDefaultCard(SetDefaultCardActivity.DefaultCardBean mDefaultBeanCard){
        for(SetDefaultCardActivity.DefaultCardBean defaultCard:cardDatas){
            // Every bean whose number matches the chosen card is flagged, so an SD entry and an
            // HCE entry sharing a number would both show as default; all others are cleared.
            if(defaultCard.cardNo.equals(mDefaultBeanCard.cardNo)){
                defaultCard.bDefaultCard=true;
            }else{
                defaultCard.bDefaultCard=false;
            }
        }
        cardListAdapter.setList(cardDatas);
        cardListAdapter.notifyDataSetChanged();
    }

}
