/*
 * Shares one SQLCipher connection across the app through the static db field. DBOpenCloseHelper
 * counts open holders under the obj lock, opening the database for the first holder and closing it
 * when the count returns to zero. Each openDB must therefore be paired with exactly one closeDB.
 * The connection key is an MD5 hex digest of the device ID.
 */
package com.symetor.hce.PBOCHCE.db;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.symetor.hce.PBOCHCE.util.HandleData;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.sqlcipher.database.SQLiteDatabase;

public class JHDBManager {
	private JHDBHelper jhdbHelper;
	private static JHDBManager mInstance;
	private Context mContext;
	static SQLiteDatabase db;
	static final Object obj = new Object();
	
	private JHDBManager(Context context) {
		SQLiteDatabase.loadLibs(context);
		mContext = context.getApplicationContext();
		jhdbHelper = new JHDBHelper(mContext);
	}

	public static class DBOpenCloseHelper{
		/**
		 * The count is static, so it is shared by all helper instances rather than kept per
		 * object.
		 */
		private static int dbHolderCount = 0;
		public SQLiteDatabase openDB(Context context) {
			synchronized (obj) {
				if(db==null){
					JHDBManager.openDB(context);
				}
				dbHolderCount++;
				return db;
			}
		}

		public void closeDB() {
			synchronized (obj) {
				dbHolderCount--;
				// An extra closeDB is clamped to zero and still closes the database.
				if(dbHolderCount<0)
					dbHolderCount=0;
				
				if(dbHolderCount==0){
					if(db!=null){
						try {
							db.close();
						} catch (Exception e) {
							e.printStackTrace();
						}finally{
							db = null;
						}
					}
				}
			}
		}
		
	}

	public static SQLiteDatabase openDB(Context context) {
		// This method is not synchronized itself, so the helper calls it while holding obj. If
		// opening throws, db stays null and null is returned.
		if (mInstance == null) {
			mInstance = new JHDBManager(context);
		}
	
		if(db==null){
			try {
				db = mInstance.jhdbHelper.getWritableDatabase(getKey(mInstance.mContext));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return db;
	}

	public static void closeDB() {
		// Closes without changing dbHolderCount.
		if (db != null) {
			if (db.isOpen()) {
				db.close();
				db = null;
			}
		}
	}
	
	/** 删除表中某列等于value的行，有删除时为true */
	static boolean delete(Context context, String table, String column, String value) {
		DBOpenCloseHelper dbOpenCloseHelper = new DBOpenCloseHelper();
		int rows = dbOpenCloseHelper.openDB(context).delete(table, column + "=?", new String[]{value});
		dbOpenCloseHelper.closeDB();
		return rows > 0;
	}

	private static String getKey(Context context){
		// The device ID is left-padded with zeros and cut to its last 15 characters, so 12345
		// becomes 000000000012345 before hashing. If MD5 is unavailable, the hex of the padded ID
		// is used instead.
		String deviceId = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
		deviceId = "000000000000000" + deviceId;
		if(deviceId.length()>15){
			deviceId = deviceId.substring(deviceId.length()-15);
		}
		deviceId = deviceId.toUpperCase();
		String key = null;
		try {
			MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
			localMessageDigest.update(deviceId.getBytes());
			key = HandleData.bytesToHexString1(localMessageDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			key = HandleData.bytesToHexString1(deviceId.getBytes());
		}
		return key;
	}
}
