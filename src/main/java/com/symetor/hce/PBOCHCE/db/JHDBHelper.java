package com.symetor.hce.PBOCHCE.db;

import android.content.Context;

import com.edog.ELibrary;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class JHDBHelper extends SQLiteOpenHelper{
	public static final String DB_NAME = "hbjh.db";
	public static final int DB_VERSION = 4;
	private Context mContext;

	static {
		ELibrary.getLibrary().i1("MTE1Nw==");
	}

	public static final void excuteSqlFromAssets(Context context,SQLiteDatabase db,String assetsName){
	}
	
	public JHDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	private void version0_1(SQLiteDatabase db){
	}
	
	private void version1_2(SQLiteDatabase db){
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
