/*
 * Serializable holder for one trade. It carries a card plus either an amount, order number and
 * remark, or a numeric type and a message, depending on which constructor fills it.
 */
package com.symetor.hce.PBOCHCE.trade;

import com.symetor.hce.card.MobileCard;

import java.io.Serializable;

final class TradeRecord implements Serializable {
    int type;
    MobileCard card;
    double amount;
    String orderNo;
    String remark;
    String message;

    /**
     * Leaves every field at its default: null references and a zero type and amount.
     */
    public TradeRecord() {

    }

    public TradeRecord(MobileCard card, double amount, String orderNo, String remark) {
        this.card = card;
        this.amount = amount;
        this.orderNo = orderNo;
        this.remark = remark;
    }

    public TradeRecord(MobileCard card, int type, String message) {
        this.card = card;
        this.type = type;
        this.message = message;
    }
}
