/*
 * Checks a card's payment password with the server in up to three chained queries: branch id, then
 * card info when no local fpan is known, then the password check. Replies come back on the main
 * thread through VerifyPasswordHandler to handleReply, which updates branchId and the given
 * MineCard and sends the next query. If the final status check passes, onSuccess is called; an
 * exception at any step calls onFailure with VerifyCardPayPasswordCallback.ERRORCODE.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.bean.CommandResponse;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.edog.ELibrary;

import java.util.LinkedHashMap;

/**
 * 验密
 */
public class VerifyPassword {

    private MineCard mineCard;

    public CallbackAggregation.VerifyCardPayPasswordCallback svcb;

    private Context mContext;

    /**
     * Sent only with the verify query, as the password body field.
     */
    private String psw;

    /**
     * True when the card already has its fpan, which skips the card-info query.
     */
    private boolean flag ;


    private final int YANMI = 1;

    private final int DPAN = 2;

    // 分支号
    private final int QUERY_BRANCH_ID = 3;

    // 分支行号
    private String branchId;

    /**
     * 应答交给主线程
     */
    Handler hceHandler = new VerifyPasswordHandler(this);


    /**
     * @param card 银行的卡信息
     * @param callback
     * @param psw 存贮的deviceId
     * @param isfPan 本地是否有fpan值，true有；false没有
     */
    public void verifyPwd(MineCard card, String psw, CallbackAggregation.VerifyCardPayPasswordCallback callback, boolean isfPan){
        // The caller's MineCard is used directly, so the card-info step writes the fpan into the
        // caller's object.
        this.mineCard = card;
        this.psw = psw;
        this.svcb = callback;
        this.flag = isfPan;
        mContext = YunpayHBApp.getContext();
        send(TSMRequest.BRANCH_QUERY, QUERY_BRANCH_ID);
    }

    private void send(String oprType, int code) {
        LinkedHashMap<String, String> body = TSMRequest.cardBody(mineCard, branchId);
        // The password goes only into the verify request, never into the branch or card-info
        // queries.
        if (code == YANMI) {
            body.put("password", psw);
        }
        new TSMRequest().sendQuery(mContext, oprType, code, body, hceHandler);
    }

    /**
     * 应答：分支行号 -> 卡号（本地无fpan时） -> 验密结果
     */
    void handleReply(Message msg) {
        XmlProcessor xmlProcessor = new XmlProcessor();
        try {
            String xml = TSMRequest.replyXml(msg);
            if (msg.what == QUERY_BRANCH_ID) {
                branchId = xmlProcessor.processBranchId(xml);
                // For example, with flag true the codes run branch (3) then verify (1); with flag
                // false they run branch (3), card info (2), verify (1).
                send(flag ? TSMRequest.VERIFY_PASSWORD : TSMRequest.CARD_INFO_QUERY, flag ? YANMI : DPAN);
            } else if (msg.what == DPAN) {
                mineCard.setfPan(xmlProcessor.processCardInfo(xml).getfPan());
                send(TSMRequest.VERIFY_PASSWORD, YANMI);
            } else {
                CommandResponse response = xmlProcessor.processCommandResponse(xml);
                XmlProcessor.checkStatus(response.getStatusCode(), response.getStatusInfo());
                svcb.onSuccess();
            }
        } catch (Exception e) {
            svcb.onFailure(CallbackAggregation.VerifyCardPayPasswordCallback.ERRORCODE, e.getMessage());
        }
    }
    static{ELibrary.getLibrary().i1("MTE3Nw==");}
}
