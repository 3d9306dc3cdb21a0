/*
 * Opens the SQLCipher database hbjh.db at schema version 4. On first creation it builds the tables
 * by running the hbjh.sql script from assets.
 */
package com.symetor.hce.PBOCHCE.db;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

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

	/**
	 * 执行assets中的SQL脚本，语句之间以分号分隔
	 */
	public static final void excuteSqlFromAssets(Context context,SQLiteDatabase db,String assetsName){
		// Reads the whole script before executing anything, then splits on every semicolon. A
		// semicolon inside a string literal or trigger body would cut that statement in two. Blank
		// pieces, such as the text after the last semicolon, are skipped.
		StringBuilder script = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetsName), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				script.append(line).append('\n');
			}
			reader.close();
		} catch (IOException e) {
			// A read failure throws a RuntimeException before any statement runs, so onCreate
			// fails without executing part of the script.
			throw new RuntimeException(e);
		}
		for (String sql : script.toString().split(";")) {
			if (sql.trim().length() > 0) {
				db.execSQL(sql);
			}
		}
	}
	
	public JHDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		excuteSqlFromAssets(mContext, db, "hbjh.sql");
	}

	private void version0_1(SQLiteDatabase db){
	}
	
	private void version1_2(SQLiteDatabase db){
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
