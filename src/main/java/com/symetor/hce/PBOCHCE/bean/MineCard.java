/*
 * Serializable model of one card and its account: funding and device card numbers, sequence
 * number, issuer code, holder name and phone, nickname, status and default flag, process id,
 * currency and expiry, plus money figures such as balance, daily and single limits, amount paid
 * today, remaining amount, bill amount and time, repayment data and cash limit. Every value but
 * the bill amount is a string; the bill amount is a double. Nothing is computed or validated: each
 * field is filled through its setter or, for the public limit and repayment fields, by direct
 * assignment, and its getter returns what was last stored.
 */
package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

import java.io.Serializable;

public class MineCard implements Serializable {

	static {
		ELibrary.getLibrary().i1("MTE0NA==");
	}

	/**
	 * 文件序列号
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 发行机构标识 顺义1-海口2;发行机构标识 顺义默认1-海口默认2
	 */
	private String panInstCode;
	/**
	 * 账户可用余额
	 */
	private String accAmount;

	/**
	 * 申领卡类型 "0" 借记卡 "1" 贷记卡
	 */
	private String applyCardType;

	/**
	 * Fpan
	 */
	private String fPan;
	/**
	 * Dpan
	 */
	private String dPan;
	/**
	 * 卡昵称
	 */
	private String nickName;
	/**
	 * 卡序列号
	 */
	private String cardSN;
	/**
	 * 卡类型:借记卡为1，贷记卡为2
	 */
	private String cardKind;

	/**
	 * 卡币种
	 */
	private String cardCurreny;

	/**
	 * 有效期
	 */
	private String validDate;
	/**
	 * 当前流程id
	 */
	private String processId;
	/**
	 * 状态
	 */
	private String cardStatus;
	/**
	 * 使用状态("1为默认，0为非默认")
	 */
	private String useStatus;
	/**
	 * 持卡人姓名
	 */
	private String ownerName;
	/**
	 * 手机号码
	 */
	private String phoneNo;

	/*
	 * hce增加
	 */
	/**
	 * 账单金额
	 */
	private double mTransaction_Account;
	/**
	 * 账单日期
	 */
	private String mTransaction_Time;

	/*
	 * 增加在流程里 卡信息的 限制信息
	 */
	/**
	 * 当日限额
	 */
	public String cardTodayLimit;
	/**
	 * 单笔限额
	 */
	public String cardSingleLimit;
	/**
	 * 当日已支付
	 */
	public String cardTodayPay;
	/**
	 * 卡剩余账户;
	 */
	public String cardRemainMain;
	
	/**
	 * 还款日期
	 */
	public String huankuanriqi;
	/**
	 * 还款
	 */
	public String huankuan;
	/**
	 * 取现额度
	 */
	public String quxianedu;
	


	/**
	 * cardTodayPay and the other limit and repayment fields are public, so code may bypass these
	 * accessors; both routes read and write the same field.
	 */
	public String getCardTodayPay() {
		return cardTodayPay;
	}
	public void setCardTodayPay(String cardTodayPay) {
		this.cardTodayPay = cardTodayPay;
	}
	public String getCardSingleLimit() {
		return cardSingleLimit;
	}
	public void setCardSingleLimit(String cardSingleLimit) {
		this.cardSingleLimit = cardSingleLimit;
	}
	public String getCardTodayLimit() {
		return cardTodayLimit;
	}
	public void setCardTodayLimit(String cardTodayLimit) {
		this.cardTodayLimit = cardTodayLimit;
	}
	public String getCardRemainMain() {
		return cardRemainMain;
	}
	public void setCardRemainMain(String cardRemainMain) {
		this.cardRemainMain = cardRemainMain;
	}
	public String getmTransaction_Time() {
		return mTransaction_Time;
	}
	public void setmTransaction_Time(String mTransactionTime) {
		this.mTransaction_Time = mTransactionTime;
	}
	/**
	 * Returns 0.0 until set, since a double field defaults to zero rather than null.
	 */
	public double getmTransaction_Account() {
		return this.mTransaction_Account;
	}
	public void setmTransaction_Account(double mTransactionAccount) {
		this.mTransaction_Account = mTransactionAccount;
	}
	public String getfPan() {
		return fPan;
	}
	public void setfPan(String fPan) {
		this.fPan = fPan;
	}
	public String getdPan() {
		return dPan;
	}
	public void setdPan(String dPan) {
		this.dPan = dPan;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getValidDate() {
		return validDate;
	}
	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}
	public String getCardStatus() {
		return cardStatus;
	}
	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}
	/**
	 * cardKind uses "1" for debit and "2" for credit, while applyCardType uses "0" for debit and
	 * "1" for credit, so a value can't be copied from one field to the other unchanged.
	 */
	public String getCardKind() {
		return cardKind;
	}
	public void setCardKind(String cardKind) {
		this.cardKind = cardKind;
	}
	public String getProcessId() {
		return processId;
	}
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	public String getCardSN() {
		return cardSN;
	}
	public void setCardSN(String cardSN) {
		this.cardSN = cardSN;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public String getCardCurreny() {
		return cardCurreny;
	}
	public String getCardCurreny(String curreyCode) {
		return null;
	}
	public String getCardVarieties(String cardVarietCode){
		return null;
	}
	public void setCardCurreny(String cardCurreny) {
		this.cardCurreny = cardCurreny;
	}
	/**
	 * Nothing in this class limits how many cards carry "1", the default mark; keeping a single
	 * default card is left to whoever sets it.
	 */
	public String  getUseStatus() {
		return useStatus;
	}
	public void setUseStatus(String useStatus) {
		this.useStatus = useStatus;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * Static; returns the fixed version number 1 that serialization uses for this class.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAccAmount() {
		return accAmount;
	}

	public void setAccAmount(String accAmount) {
		this.accAmount = accAmount;
	}

	public String getApplyCardType() {
		return applyCardType;
	}

	public void setApplyCardType(String applyCardType) {
		this.applyCardType = applyCardType;
	}

	public String getPanInstCode() {
		return panInstCode;
	}

	public void setPanInstCode(String panInstCode) {
		this.panInstCode = panInstCode;
	}

}
