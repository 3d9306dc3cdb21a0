/*
 * Implements the MobileCardDetail read interface over six public string fields: card number,
 * status, single limit, daily limit, amount paid today and remaining amount. Values come from the
 * six-argument constructor or by assigning the public fields after the empty constructor, and each
 * getter returns its field unchanged.
 */
package com.symetor.hce.PBOCHCE.bean;

import com.symetor.hce.card.MobileCardDetail;
import com.edog.ELibrary;

public class MobileCardDetailImpl implements MobileCardDetail {
	static {
		ELibrary.getLibrary().i1("MTE0NQ==");
	}

	private static final long serialVersionUID = 5128329606280819350L;
	public String cardNo;
	public String cardStatus;
	public String cardSingleLimit;
	public String cardTodayLimit;
	public String cardTodayPay;
	public String cardRemainMain;

	public MobileCardDetailImpl() {

	}

	/**
	 * All arguments are strings, so a swapped pair still compiles; here today's paid amount comes
	 * before the remaining amount.
	 */
	public MobileCardDetailImpl(String cardNo, String cardStatus,
			String cardSingleLimit, String cardTodayLimit, String cardTodayPay,
			String cardRemainMain) {
		this.cardNo = cardNo;
		this.cardStatus = cardStatus;
		this.cardSingleLimit = cardSingleLimit;
		this.cardTodayLimit = cardTodayLimit;
		this.cardTodayPay = cardTodayPay;
		this.cardRemainMain = cardRemainMain;
	}
	@Override
	public String getCardNo() {
		return cardNo;
	}
	@Override
	public String getCardStatus() {
		return cardStatus;
	}
	@Override
	public String getCardSingleLimit() {
		return cardSingleLimit;
	}
	@Override
	public String getCardTodayLimit() {
		return cardTodayLimit;
	}
	@Override
	public String getCardRemainMain() {
		return cardRemainMain;
	}
	@Override
	public String getCardTodayPay() {
		return cardTodayPay;
	}
}
