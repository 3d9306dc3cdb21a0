/*
 * Collects a card's main account information through a chain of server queries and returns the
 * filled MineCard through the matching callback. Both entry points store their callback, install a
 * handler and call startQuery, which copies the local card fields into mineCard and sends the
 * branch query. handleReply then advances by message code: after the branch id it fetches card
 * info only when no local fpan is known, then either the debit balance or the credit limits
 * followed by the bill. A non-null creditCallbak selects the credit path at every step and is
 * never cleared, so later debit calls on the same instance also take the credit path.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.symetor.hce.card.MobileCard;
import com.edog.ELibrary;

import java.util.LinkedHashMap;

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
     * The deviceId from the caller, sent with every query of the chain.
     */
    private String pwd;

    // dPan是否有
    private boolean isfPan;

    private Handler handler;

    // 分支行号
    private String branchId;

    /**
     * 初始化借记卡handler
     */
    private void initDebitHandler() {
        handler = new MainAccountQueryHandler(this);
    }




    /**
     * 获取借记卡主借记卡信息
     * @param callback
     * @param deviceId 设备ID，在业务层获取
     * @param isfPan dpan是否有,true有，false没有
     */
    public void getDebitMainInfo(HCECardModel card, CallbackAggregation.DebitMainInfoCallBack callback, String deviceId, boolean isfPan) {
        // Only the debit callback is set here; if an earlier call on this instance set
        // creditCallbak, the credit path is still taken.
        debitCallback = callback;
        initDebitHandler();
        startQuery(card, deviceId, isfPan);
    }

    // 先查分支行号
    private void startQuery(HCECardModel card, String deviceId, boolean isfPan) {
        mContext = YunpayHBApp.getContext();
        request = new TSMRequest();
        xmlProcessor = new XmlProcessor();
        pwd = deviceId;
        this.isfPan = isfPan;
        mineCard = new MineCard();
        mineCard.setdPan(card.getDpan());
        // The local card's stored card number serves as the fpan; when isfPan is false, the
        // card-info reply overwrites it.
        mineCard.setfPan(card.getCardMACARDNO());
        mineCard.setNickName(card.getNickName());
        mineCard.setValidDate(card.getValidTime());
        // Card kind is sent as a code: 2 for credit, 1 for any other kind.
        mineCard.setCardKind(card.getCardKind() == MobileCard.CardKind.Credit ? "2" : "1");
        send(TSMRequest.BRANCH_QUERY, QUERY_BRANCH_ID);
    }

    private void send(String oprType, int code) {
        LinkedHashMap<String, String> body = TSMRequest.cardBody(mineCard, branchId);
        body.put("deviceId", pwd);
        request.sendQuery(mContext, oprType, code, body, handler);
    }

    /**
     * 应答：分支行号 -> 卡信息（本地无fpan时） -> 借记卡余额；贷记卡额度 -> 账单
     */
    void handleReply(Message msg) {
        try {
            String xml = TSMRequest.replyXml(msg);
            switch (msg.what) {
            case QUERY_BRANCH_ID:
                branchId = xmlProcessor.processBranchId(xml);
                // With a known fpan the card-info round trip is skipped; for example, a debit card
                // then needs two queries (branch, amount) instead of three.
                if (isfPan) {
                    queryAccount();
                } else {
                    // Uses code 1012 so that this reply is kept apart from the final 1013 reply.
                    send(TSMRequest.CARD_INFO_QUERY, QUERY_DPAN);
                }
                break;
            case QUERY_DPAN:
                // Only fpan, status and limits are copied; the dpan, nickname and valid date stay
                // as startQuery set them.
                MineCard info = xmlProcessor.processCardInfo(xml);
                mineCard.setfPan(info.getfPan());
                mineCard.setCardStatus(info.getCardStatus());
                mineCard.setCardSingleLimit(info.getCardSingleLimit());
                mineCard.setCardTodayLimit(info.getCardTodayLimit());
                mineCard.setCardTodayPay(info.getCardTodayPay());
                queryAccount();
                break;
            case CREDIT_INFO:
                MineCard credit = xmlProcessor.processCreditInfo(xml);
                mineCard.setAccAmount(credit.getAccAmount());
                mineCard.cardRemainMain = credit.cardRemainMain;
                mineCard.quxianedu = credit.quxianedu;
                // On the credit path the limits come first, then the bill query, whose reply
                // arrives as 1013 just like the debit balance.
                send(TSMRequest.BILL_QUERY, QUERY_ZHANGDAN);
                break;
            // Code 1013 lands here on both paths; the callback field tells which kind of reply it
            // is.
            default:
                if (creditCallbak != null) {
                    MineCard bill = xmlProcessor.processZhangdanchaxun(xml);
                    mineCard.huankuan = bill.huankuan;
                    mineCard.huankuanriqi = bill.huankuanriqi;
                    creditCallbak.onSuccess(mineCard);
                } else {
                    String amount = xmlProcessor.processAMT(xml);
                    mineCard.setAccAmount(amount);
                    // For debit cards the balance fills both accAmount and cardRemainMain.
                    mineCard.setCardRemainMain(amount);
                    debitCallback.onSuccess(mineCard);
                }
                break;
            }
        } catch (Exception e) {
            // The failure goes to the active path, chosen the same way as on success.
            if (creditCallbak != null) {
                creditCallbak.onFailure(e.getMessage());
            } else {
                debitCallback.onFailure(e.getMessage());
            }
        }
    }

    private void queryAccount() {
        if (creditCallbak != null) {
            send(TSMRequest.CREDIT_INFO_QUERY, CREDIT_INFO);
        } else {
            // The debit balance reply also uses 1013 and so reaches the default branch of
            // handleReply.
            send(TSMRequest.AMOUNT_QUERY, QUERY_ZHANGDAN);
        }
    }

    /**
     * 初始化贷记卡handler
     */
    private void initCreditHandler() {
        handler = new MainAccountQueryAuxHandler(this);
     }

    /**
     * 获取贷记卡主信息，无卡号双验方式
     * @param callback
     * @param deviceId 设备ID，在业务层获取
     * @param isfPan dpan是否有,true有，false没有
     */
    public void getCrebitMainInfo(final HCECardModel card, CallbackAggregation.CrebitMainInfoCallBack callback,final String deviceId, boolean isfPan) {
        // The debit callback field is left as it is; once creditCallbak is set, only it decides
        // the routing.
        creditCallbak = callback;
        initCreditHandler();
        startQuery(card, deviceId, isfPan);
    }

    static{ELibrary.getLibrary().i1("MTE3NA==");}
}
