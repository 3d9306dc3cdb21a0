/*
 * Reacts to payment results from the trade callback by opening a screen from the application
 * context. On success it records the amount and order number on the application and shows a result
 * hint. On failure it logs the code and message and opens a hint for updating the card's safety
 * information.
 */
package com.symetor.request;

import android.content.Intent;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.Activity.TransHintActivity;
import com.symetor.hce.PBOCHCE.Activity.UpdateSafetyHintActivity;
import com.symetor.hce.card.MobileCard;
import com.edog.ELibrary;

import unnamed.Logger;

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
        // The amount is stored in its double string form, e.g. 12.5 becomes "12.5" and 10 becomes
        // "10.0".
        application.setCash(String.valueOf(amount));
        application.setPayOrderInfo(transactionNumber);
        // 交易结果提示：金额、商户，卡片为默认支付卡
        Intent intent = TransHintActivity.getStartIntent(application, null);
        intent.putExtra(TransHintActivity.TRADEAMOUNT, amount);
        // The order number goes under the consume-type key; there is no separate order key.
        intent.putExtra(TransHintActivity.CONSUMETYPE, transactionNumber);
        // NEW_TASK is required because the activity is started from an application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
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
        // 交易失败：提示原因，可更新这张卡的安全信息后再试
        Intent intent = new Intent(application, UpdateSafetyHintActivity.class);
        // A null card sends a null card number instead of throwing.
        intent.putExtra(UpdateSafetyHintActivity.CARDNO, mobileCard == null ? null : mobileCard.getDpan());
        intent.putExtra(UpdateSafetyHintActivity.REQUEST_ERROR_MSG, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
