package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.edog.ELibrary;

/**
 * 获取主账单、主账户信息
 */
public class MainAccountQueryImpl {

    private Context mContext;

    private TSMRequest request ;

    private MineCard mineCard;

    /**
     * 借记卡回调类
     */
    private CallbackAggregation.DebitMainInfoCallBack debitCallback;

    /**
     * 贷记卡回调类
     */
    private  CallbackAggregation.CrebitMainInfoCallBack creditCallbak;

    private XmlProcessor xmlProcessor;

    // 查询dpan
    private static final int QUERY_DPAN = 1012;

    // 查询账单消息码
    private static final int QUERY_ZHANGDAN = 1013;

    // 贷记卡验密
    private static final int YAN_MI = 1014;
    // 贷记卡 主账户信息 消息码
    private static final int CREDIT_INFO = 1015;

    // 查询 分支行号
    private static final int QUERY_BRANCH_ID = 1016;

    /**
     * Kept on the instance, so one instance should serve one query at a time.
     */
    private String pwd;

    // dPan是否有
    private boolean isfPan;

    /**
     * Message codes only need to be distinct among messages sent to the same Handler, which is why
     * 1013 can mean something else in GetCardDetailImpl.
     */
    private Handler handler;

    /**
     * 初始化借记卡handler
     */
    private void initDebitHandler() {

    }




    /**
     * 获取借记卡主借记卡信息
     * @param callback
     * @param deviceId 设备ID，在业务层获取
     * @param isfPan dpan是否有,true有，false没有
     */
    public void getDebitMainInfo(HCECardModel card, CallbackAggregation.DebitMainInfoCallBack callback, String deviceId, boolean isfPan) {
    }

    /**
     * 初始化贷记卡handler
     */
    private void initCreditHandler() {

     }

    /**
     * 获取贷记卡主信息，无卡号双验方式
     * @param callback
     * @param deviceId 设备ID，在业务层获取
     * @param isfPan dpan是否有,true有，false没有
     */
    public void getCrebitMainInfo(final HCECardModel card, CallbackAggregation.CrebitMainInfoCallBack callback,final String deviceId, boolean isfPan) {
    }

    static{ELibrary.getLibrary().i1("MTE3NA==");}
}
