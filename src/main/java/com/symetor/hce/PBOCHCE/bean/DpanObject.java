/*
 * Declares a serializable type with private string fields for a funding card number, a device card
 * number, the holder's name, ID type and number, phone number, expiry, security code and account
 * type, as their trailing comments describe.
 */
package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

import java.io.Serializable;

public class DpanObject implements Serializable {

	static {
		ELibrary.getLibrary().i1("MTE0MQ==");
	}

	/**
	 * Fixing the serialVersionUID stops Java serialization from deriving one from the class shape,
	 * so adding or changing methods alone does not make earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String fpan; // FPAN
	private String dpan; // DPAN号码
	private String name; // 卡持卡人姓名
	private String idType; // 卡持卡人证件类型
	private String idNo; // 卡持卡人证件号码
	private String phoneNo; // 手机号码 持卡人手机号码,
							// 该手机号码需为持卡人已开通手机银行且签约手机号码为该号码。
	private String valideDate; // 卡有效期，YYMM，前两位代表年份，后两位代表月份
	private String cvvCode; // 卡片安全码，CVV码（银联规定）
	private String accountType; // 账号类型 借记卡为：1; 贷记卡为:2

	public String getFpan() {
		return null;
	}

	public void setFpan(String fpan) {
	}

	public String getDpan() {
		return null;
	}

	public void setDpan(String dpan) {
	}

	public String getName() {
		return null;
	}

	public void setName(String name) {
	}

	public String getIdType() {
		return null;
	}

	public void setIdType(String idType) {
	}

	public String getIdNo() {
		return null;
	}

	public void setIdNo(String idNo) {
	}

	public String getPhoneNo() {
		return null;
	}

	public void setPhoneNo(String phoneNo) {
	}

	public String getValideDate() {
		return null;
	}

	public void setValideDate(String valideDate) {
	}

	public String getCvvCode() {
		return null;
	}

	public void setCvvCode(String cvvCode) {
	}

	public String getAccountType() {
		return null;
	}

	public void setAccountType(String accountType) {
	}

}
