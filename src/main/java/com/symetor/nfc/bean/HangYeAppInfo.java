/*
 * Holds the five string fields of one industry-card app and implements Parcelable so it can travel
 * in intents and bundles. writeToParcel and the Parcel constructor must handle the fields in the
 * same order.
 */
package com.symetor.nfc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行业卡应用信息：名称、读卡指令串(idx1)、选应用指令(idx2)、地区码和类型
 */
public class HangYeAppInfo implements Parcelable {
	public String hangyeName;
	public String idx1;
	public String idx2;
	public String areaCode;
	public String type;

	public HangYeAppInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them; a new field must take the same
	 * place in both.
	 */
	protected HangYeAppInfo(Parcel in) {
		hangyeName = in.readString();
		idx1 = in.readString();
		idx2 = in.readString();
		areaCode = in.readString();
		type = in.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special contents to report.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hangyeName);
		dest.writeString(idx1);
		dest.writeString(idx2);
		dest.writeString(areaCode);
		dest.writeString(type);
	}

	public static final Parcelable.Creator<HangYeAppInfo> CREATOR = new Parcelable.Creator<HangYeAppInfo>() {
		@Override
		public HangYeAppInfo createFromParcel(Parcel in) {
			return new HangYeAppInfo(in);
		}

		@Override
		public HangYeAppInfo[] newArray(int size) {
			return new HangYeAppInfo[size];
		}
	};
}
