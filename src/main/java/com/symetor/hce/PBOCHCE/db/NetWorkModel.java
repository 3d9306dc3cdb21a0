/*
 * Describes a network key record made of an id, a key name, a vector and a key byte array.
 */
package com.symetor.hce.PBOCHCE.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.edog.ELibrary;

public class NetWorkModel {

	public long _id;
	public String KEY_NAME;
	public byte[] VECTOR;
	public byte[] NetWrokDESKEY;

	static {
		ELibrary.getLibrary().i1("MTE1OA==");
	}

	public static final NetWorkModel readModelFromCursor(Cursor cursor) {
		return null;
	}

	public static final ContentValues getContentValuesFromModel(
			NetWorkModel nwModel) {
		return null;
	}

	public static final NetWorkModel getDesKey(Context context) {

		return null;
	}
	
	public static final NetWorkModel getUnionpayDesKey(Context context){

		return null;
	}
}
