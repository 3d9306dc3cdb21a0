/*
 * Deletes a card. deleteCard sends a DELETE_CARD request carrying the card's dpan, and the reply,
 * delivered through DeleteCardHandler, is checked before any local data is touched. Only after
 * that check passes are the card row, its LUKs, its QR and light keys and its transaction
 * verification log removed from the local database, then onSuccess is called. Any exception, from
 * the reply or from a delete, goes to onFailure with DeleteCardCallback.ERRORCODE.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.bean.CommandResponse;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.PBOCHCE.db.HCE_TRANS_VRIFY_LOGModel;
import com.symetor.hce.PBOCHCE.db.QR_LIGHTKeyModel;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.symetor.hce.card.MobileCard;
import com.symetor.hce.card.MobileCardDetail;
import com.edog.ELibrary;

import java.util.LinkedHashMap;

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
        handler = new DeleteCardHandler(this);
    }

    /**
     * Both the card and its detail are passed in, along with the callback for the delete result.
     * 服务端删卡成功后删除本地卡片、密钥与交易验证记录
     */
    public void deleteCard(MobileCard mobileCard, MobileCardDetail mobileCardDetail, CallbackAggregation.DeleteCardCallback callback) {
        this.mobileCard = mobileCard;
        this.mobileCardDetail = mobileCardDetail;
        this.callback = callback;
        mContext = YunpayHBApp.getContext();
        xmlProcessor = new XmlProcessor();
        request = new TSMRequest();
        initHandler();
        LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
        // mobileCard must not be null; its dpan is the only field sent, and handleReply reads it
        // again later.
        body.put(XmlProcessor.DPAN, mobileCard.getDpan());
        request.sendQuery(mContext, TSMRequest.DELETE_CARD, DELETE_MSG, body, handler);
    }

    void handleReply(Message msg) {
        try {
            CommandResponse response = xmlProcessor.processCommandResponse(TSMRequest.replyXml(msg));
            // When checkStatus throws, every local delete below is skipped and the card stays on
            // the device.
            XmlProcessor.checkStatus(response.getStatusCode(), response.getStatusInfo());
            String dpan = mobileCard.getDpan();
            // The deletes run one after another; if a later one throws, the earlier ones have
            // already taken effect and onFailure is still called.
            HCECardModel.deleteAllByCardNo(mContext, dpan);
            HCE_LUKModel.deleteLUKsByCardNo(mContext, dpan);
            QR_LIGHTKeyModel.deleteAllKeyByCardNo(mContext, dpan);
            HCE_TRANS_VRIFY_LOGModel.deleteByCardNo(mContext, dpan);
            callback.onSuccess();
        } catch (Exception e) {
            callback.onFailure(CallbackAggregation.DeleteCardCallback.ERRORCODE, e.getMessage());
        }
    }

    static{ELibrary.getLibrary().i1("MTE3Mg==");}
}
