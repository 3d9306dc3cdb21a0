/*
 * Parcelable card record with type, number, names, bank code, holder and a cached value; a static
 * map keyed by AID keeps one CardInfo per AID.
 */
package com.symetor.mobilepay.dependent.common;

import java.util.HashMap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张银行卡的信息：读卡结果或账户列表中的一项。
 * cardType: 1 借记卡, 0 贷记卡, 其他为电子现金。
 */
public class CardInfo implements Parcelable {
	/** 按AID保存的最近一次交易的卡信息 */
	private static HashMap<String, CardInfo> aidCards = new HashMap<String, CardInfo>();

	/**
	 * -1 until set; under the codes above, this value is neither debit nor credit.
	 */
	public int cardType = -1;
	public String cardNo;
	public String cardName;
	public String nickname;
	public String bankCode;
	public String holderName;
	public String cachedValue;

	public CardInfo() {
	}

	public String getCardNumber() {
		return cardNo;
	}

	public static void storeForAid(String aid, CardInfo info) {
		// A HashMap, so a null aid is a valid key and a later store for the same aid replaces the
		// earlier one.
		aidCards.put(aid, info);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match createFromParcel exactly; a new field has to be added to both
		// at the same position.
		dest.writeInt(cardType);
		dest.writeString(cardNo);
		dest.writeString(cardName);
		dest.writeString(nickname);
		dest.writeString(bankCode);
		dest.writeString(holderName);
		dest.writeString(cachedValue);
	}

	/**
	 * Parcelable requires this exact name; it rebuilds a CardInfo by reading the fields back in
	 * the order they were written.
	 */
	public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
		public CardInfo createFromParcel(Parcel in) {
			CardInfo info = new CardInfo();
			info.cardType = in.readInt();
			info.cardNo = in.readString();
			info.cardName = in.readString();
			info.nickname = in.readString();
			info.bankCode = in.readString();
			info.holderName = in.readString();
			info.cachedValue = in.readString();
			return info;
		}

		public CardInfo[] newArray(int size) {
			return new CardInfo[size];
		}
	};
}
