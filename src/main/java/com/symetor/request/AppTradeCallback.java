package com.symetor.request;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.card.MobileCard;
import com.edog.ELibrary;

import unnamed.Logger;

/**
 * amount arrives as a double, so decimal amounts such as 0.1 are not held exactly; convert before
 * comparing or adding.
 */
class AppTradeCallback implements CallbackAggregation.TradeCallback {

    final BTCCMWApplication application;

    static {
        ELibrary.getLibrary().i1("MTg2Mw==");
    }

    AppTradeCallback(BTCCMWApplication application){
        this.application = application;
    }

    /**
     * 交易成功
     *
     * @param mobileCard        交易IC卡材质实例
     * @param amount            消费或转账金额
     * @param transactionNumber 订单编号
     * @param extra             扩展保留数据
     */
    @Override
    public void onTradeSuccess(MobileCard mobileCard, double amount, String transactionNumber, String extra) {
        application.setCash(String.valueOf(amount));
        application.setPayOrderInfo(transactionNumber);
    }

    /**
     * 交易失败
     *
     * @param mobileCard 交易IC卡材质实例
     * @param error      错误码
     * @param message    错误提示信息
     */
    @Override
    public void onTradeFailure(MobileCard mobileCard, int error, String message) {
        Logger.error("交易失败 " + error + " " + message);
    }
}
