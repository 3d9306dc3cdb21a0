package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.symetor.hce.card.MobileCard;
import com.symetor.hce.card.MobileCardDetail;
import com.edog.ELibrary;

/**
 * DELETE_MSG 1011 is the same value as DELETE_MSG in GetCardDetailImpl, so both deletes share one
 * message code.
 */
public class DeleteCardImpl {

    private MobileCard mobileCard;

    private MobileCardDetail mobileCardDetail;

    private CallbackAggregation.DeleteCardCallback callback;

    private Context mContext;

    private Handler handler;

    private TSMRequest request ;

    private XmlProcessor xmlProcessor;

    // 删除卡 消息码
    private static final int DELETE_MSG = 1011;


    private void initHandler() {

    }

    /**
     * Both the card and its detail are passed in, along with the callback for the delete result.
     */
    public void deleteCard(MobileCard mobileCard, MobileCardDetail mobileCardDetail, CallbackAggregation.DeleteCardCallback callback) {
    }

    static{ELibrary.getLibrary().i1("MTE3Mg==");}
}
