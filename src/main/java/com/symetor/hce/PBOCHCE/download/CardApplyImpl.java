/*
 * Static entry point for card applications: each SMS-code call creates a new DebitModel or
 * CreditModel and keeps it in a static field, and the matching apply call must come later so it
 * reuses that model, which holds the card data and the SMS reply. Calling apply before any
 * SMS-code call reports a failure through the callback.
 */
package com.symetor.hce.PBOCHCE.download;

import com.symetor.hce.CallbackAggregation;
import com.edog.ELibrary;

public class CardApplyImpl {
	static {
		ELibrary.getLibrary().i1("MTE2Mg==");
	}

	private static DebitModel debitModel;
	private static CreditModel creditModel;

	/**
	 * 获取应用申请短信验证码
	 * 
	 * @param cardNo
	 * @param phoneNo
	 * @param applyCardType
	 *            应用类型
	 * @param callBack
	 */
	public static final void getDebitSMSVerifyCode(String cardNo, String phoneNo, String applyCardType, CallbackAggregation.SMSVerifyCallBack callBack) {
		// A pending reply of a replaced model is still delivered to that old model, whose handlers
		// hold it, not to this one.
		debitModel = new DebitModel();
		debitModel.getDebitSMSVerifyCode(cardNo, phoneNo, applyCardType, callBack);
	}

	public static final void applyDebitCard(String verifyCode, CallbackAggregation.ApplyCardCallBack callBack) {
		// Null means no SMS-code call ran yet; the model's own check then refuses apply when the
		// SMS reply has not arrived or failed.
		if (debitModel == null) {
			callBack.onFailure(CallbackAggregation.ApplyCardCallBack.ERRORCODE, "请先获取短信验证码");
			return;
		}
		debitModel.applyDebitCard(verifyCode, callBack);
	}

	/**
	 * 获取信用卡应用申请短信验证码
	 * 
	 * @param cvv
	 * @param verifyDate
	 */
	public static final void getCreditSMSVerifyCode(String cardNo, String phoneNo, String cvv, String verifyDate, String applyCardType, CallbackAggregation.SMSVerifyCallBack callBack) {
		creditModel = new CreditModel();
		creditModel.getCreditSMSVerifyCode(cardNo, phoneNo, cvv, verifyDate, applyCardType, callBack);
	}

	public static final void applyCreditCard(String verifyCode, CallbackAggregation.ApplyCardCallBack callBack) {
		if (creditModel == null) {
			callBack.onFailure(CallbackAggregation.ApplyCardCallBack.ERRORCODE, "请先获取短信验证码");
			return;
		}
		creditModel.applyCreditCard(verifyCode, callBack);
	}

}
