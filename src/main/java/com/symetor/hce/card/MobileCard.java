/*
 * Declares a serializable mobile card. Plain getters expose its stored fields, such as nickname,
 * status, dpan, kind and apply type. Three asynchronous operations report through callbacks
 * instead of returning a value: detail lookup, trade log and deletion. Trade log and deletion take
 * a MobileCardDetail argument rather than working only from the card itself. Because the interface
 * extends Serializable, an implementation's fields must themselves be serializable for a card to
 * be passed whole.
 */
package com.symetor.hce.card;

import com.symetor.hce.CallbackAggregation.CardDetailCallback;
import com.symetor.hce.CallbackAggregation.DeleteCardCallback;
import com.symetor.hce.CallbackAggregation.TradeLogCallBack;

import java.io.Serializable;

/**
 * 卡片的基本属性
 * 实现了序列化
 *
 */
public interface MobileCard extends Serializable {
	/**
	 * 昵称修改
	 * @param nickName
	 * @return boolean
	 */
	public boolean setNickName(String nickName);
	/**
	 * 获取昵称
	 */
	public String getNickName();
	/**
	 * 获取卡CTQ
	 */
	public String getCardCTQ();
	/**
	 * 获取卡片银行代码
	 */
	public String getCardPanInstCode();
	/**
	 * 获取额度
	 */
	public String getCardAcc_Amount();
	/**
	 * 获取卡状态
	 */
	public int getCardSTATUS();
	/**
	 * 获取MA卡号
	 */
	public String getCardMACARDNO();
	/**
	 * 获取卡类型（借记卡  贷记卡 VISA）
	 */
	public CardKind getCardKind();
	/**
	 * 获取dpan
	 */
	public String getDpan();
	/**
	 * 获取申请流程ID
	 */
	public String getCardprocessId();
	/**
	 * 获取持卡人姓名
	 */
	public String getCardHolderName();
	/**
	 * 获取有效期
	 */
	public String getValidTime();

    /**
     *  获取卡申请类型
     */
    public ApplyCardType getApplyCardType();

	/**
	 * 获取卡详情
	 * @param callback
	 */
	public void getCardDetail(CardDetailCallback callback,String passKey);
	/**
	 * 获取交易记录
	 */
	public void getTradeLog(MobileCardDetail mobileCardDetail,TradeLogCallBack tradeLogCallBack);
	/**
	 * 删除卡接口
	 */
	public void deleteCard(MobileCardDetail mobileCardDetail,DeleteCardCallback deleteCallback);

	/**
	 * 申请卡的类型
	 */
	public enum ApplyCardType {
	    /**
	     * Channel the card was applied through, matching the separate HCE, QR and light card list
	     * getters in YunpayHBImpl.
	     */
	    HCE,
	    QR,
	    LIGHT
	}

	/**
	 * Returned by getCardKind; VISA stands beside Debit and Credit as a third kind, so a switch
	 * over it needs three branches.
	 */
	public enum CardKind {
		Debit,Credit,VISA
	}
}
