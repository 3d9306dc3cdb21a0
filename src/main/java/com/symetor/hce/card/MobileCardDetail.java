/*
 * Read-only view of one card's number, status and limit figures, each as a String; being
 * Serializable, it can go into an Intent extra or Bundle.
 */
package com.symetor.hce.card;

import java.io.Serializable;

/**
 * 卡片详情：卡号、状态及限额
 */
public interface MobileCardDetail extends Serializable {
	public String getCardNo();
	public String getCardStatus();
	public String getCardSingleLimit();
	public String getCardTodayLimit();
	public String getCardRemainMain();
	public String getCardTodayPay();
}
