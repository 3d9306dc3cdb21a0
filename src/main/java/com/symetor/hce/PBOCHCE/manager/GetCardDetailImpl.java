package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.symetor.hce.card.MobileCard;
import com.edog.ELibrary;

/**
 * 获取主借记卡信息
 */
public class GetCardDetailImpl {

    private XmlProcessor xmlProcessor;

    private CallbackAggregation.CardDetailCallback callback;

    private Context mContext;

    private Handler handler;

    private TSMRequest request ;

    private MineCard mineCard;

    // 查询 卡信息 消息码
    private static final int QUERY_INFO = 1013;


    // 删除卡 消息码
    private static final int DELETE_MSG = 1011;

    // 查询 dpan值
    private static final int QUERY_DPAN = 1012;

    // 验密
    private static final int YAN_MI = 1014;

    /**
     * The codes 1011 to 1016 here must stay distinct, because the handler tells the replies apart
     * only by msg.what.
     */
    private static final int CREDIT_INFO = 1015;

    // 查询 分支行号
    private static final int QUERY_BRANCH_ID = 1016;

    private String pwd;


    private void initHandler() {

    }

    /**
     * deviceId comes from the caller; this class does not fetch it.
     */
    public void getCardDetail(MobileCard mobileCard, CallbackAggregation.CardDetailCallback callback, String deviceId) {
    }

    static{ELibrary.getLibrary().i1("MTE3Mw==");}
}
