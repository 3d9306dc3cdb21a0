/*
 * Builds a MobileCardDetail for one card through three chained server queries: branch id, card
 * info, then balance for debit cards or available credit for credit cards. Each reply arrives
 * through GetCardDetailHandler at handleReply, which parses it, updates branchId and mineCard and
 * sends the next query. Because those fields carry state between steps, an instance serves one
 * request at a time. The last reply produces the detail passed to onSuccess, and an exception at
 * any step ends the chain with onFailure.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.bean.MobileCardDetailImpl;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.symetor.hce.card.MobileCard;
import com.edog.ELibrary;

import java.util.LinkedHashMap;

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
     * Message code of the final step for both credit and debit; any what other than 1016 or 1013
     * is treated as this final reply.
     */
    private static final int CREDIT_INFO = 1015;

    // 查询 分支行号
    private static final int QUERY_BRANCH_ID = 1016;

    /**
     * Holds the deviceId passed in, which is sent as the deviceId body field on every query.
     */
    private String pwd;


    // 分支行号
    private String branchId;

    /**
     * Fixed at the start from the card kind; it picks the final query and how that reply is
     * parsed.
     */
    private boolean credit;

    private void initHandler() {
        handler = new GetCardDetailHandler(this);
    }

    /**
     * deviceId comes from the caller; this class does not fetch it.
     * 分支行号 -> 卡信息（主账号、状态、限额） -> 借记卡余额或贷记卡可用额度
     */
    public void getCardDetail(MobileCard mobileCard, CallbackAggregation.CardDetailCallback callback, String deviceId) {
        this.callback = callback;
        this.pwd = deviceId;
        credit = mobileCard.getCardKind() == MobileCard.CardKind.Credit;
        mContext = YunpayHBApp.getContext();
        xmlProcessor = new XmlProcessor();
        request = new TSMRequest();
        mineCard = new MineCard();
        mineCard.setdPan(mobileCard.getDpan());
        initHandler();
        // On a new instance branchId is still null, so this first body is built without a branch
        // id.
        send(TSMRequest.BRANCH_QUERY, QUERY_BRANCH_ID);
    }

    private void send(String oprType, int code) {
        LinkedHashMap<String, String> body = TSMRequest.cardBody(mineCard, branchId);
        // Put after cardBody, so it replaces any deviceId entry that cardBody may have added.
        body.put("deviceId", pwd);
        request.sendQuery(mContext, oprType, code, body, handler);
    }

    void handleReply(Message msg) {
        try {
            String xml = TSMRequest.replyXml(msg);
            if (msg.what == QUERY_BRANCH_ID) {
                branchId = xmlProcessor.processBranchId(xml);
                send(TSMRequest.CARD_INFO_QUERY, QUERY_INFO);
            } else if (msg.what == QUERY_INFO) {
                MineCard info = xmlProcessor.processCardInfo(xml);
                // The card-info reply replaces mineCard, so the dpan is copied across first; later
                // queries and the result read it from the new object.
                info.setdPan(mineCard.getdPan());
                mineCard = info;
                send(credit ? TSMRequest.CREDIT_INFO_QUERY : TSMRequest.AMOUNT_QUERY, CREDIT_INFO);
            } else {
                // For credit cards the remaining amount is cardRemainMain from the credit reply;
                // for debit cards it is the parsed amount string.
                String remain = credit ? xmlProcessor.processCreditInfo(xml).cardRemainMain : xmlProcessor.processAMT(xml);
                callback.onSuccess(new MobileCardDetailImpl(mineCard.getdPan(), mineCard.getCardStatus(), mineCard.getCardSingleLimit(),
                        mineCard.getCardTodayLimit(), mineCard.getCardTodayPay(), remain));
            }
        } catch (Exception e) {
            // Errors at any step stop the chain and no further query is sent.
            callback.onFailure(CallbackAggregation.CardDetailCallback.ERRORCODE, e.getMessage());
        }
    }

    static{ELibrary.getLibrary().i1("MTE3Mw==");}
}
