/*
 * Keeps LUK rows per card in the HCE_LUK_LIST table, each with the card number, ATC, key bytes, an
 * expiry in yyMMddHH form and a used flag. insert2 saves new keys from HCEKey objects after
 * clearing the rows they replace. getLUKByCardNoAndATC picks a key for a transaction, and
 * setLukUsedByLUK marks it spent by _id. Availability checks compare EX_DATE with now() as text,
 * which orders correctly because both are fixed-width yyMMddHH strings. isShouldUpdateKey and
 * getLukOneHourTimeoutMillis turn this state into a refresh decision and a refresh time.
 */
package com.symetor.hce.PBOCHCE.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.symetor.hce.PBOCHCE.bean.HCEKey;
import com.symetor.hce.PBOCHCE.util.HandleData;
import com.symetor.hce.card.MobileCard;
import com.symetor.hce.impl.YunpayHBImpl;
import com.edog.ELibrary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

public class HCE_LUKModel{
	public int _id;
	public String LUK_DISPERSION_PARAM;
	public byte[] LUK;
	public String EX_DATE;
	public String ATC;
	public String HCE_CARD_NUM;

	static {
		ELibrary.getLibrary().i1("MTE1NQ==");
	}
	
	@Override
	public String toString() {
		return null;
	}
	
	public static final HCE_LUKModel HCEKey2HCE_LUKModel(HCEKey hceKey) {
		HCE_LUKModel model = new HCE_LUKModel();
		model.HCE_CARD_NUM = hceKey.getCardNo();
		model.ATC = hceKey.getAtc();
		model.LUK = HandleData.HexString2Bytes(hceKey.getKey());
		// The expiry queries compare EX_DATE with now() as a string, so it must be in the same
		// yyMMddHH form to order correctly. LUK_DISPERSION_PARAM is not set and stays null.
		model.EX_DATE = String.valueOf(hceKey.getExpireTime());
		return model;
	}
	
	public static final HCEKey HCE_LUKModel2HCEKey(HCE_LUKModel hce_lukModel) {
		return null;
	}

	/**
	 * _id and IS_USED are not written, so new rows take the table's own values. IS_USED must read
	 * as 0 for the IS_USED=0 queries to pick the row.
	 */
	private static final ContentValues getContentValuesByHCE_LUKModel(HCE_LUKModel model) {
		ContentValues values = new ContentValues();
		values.put("LUK_DISPERSION_PARAM", model.LUK_DISPERSION_PARAM);
		values.put("LUK", model.LUK);
		values.put("EX_DATE", model.EX_DATE);
		values.put("ATC", model.ATC);
		values.put("HCE_CARD_NUM", model.HCE_CARD_NUM);
		return values;
	}

	public static final HCE_LUKModel readHCE_LUKModelFromCursor(Cursor cursor) {
		HCE_LUKModel model = new HCE_LUKModel();
		// _id is read so that a chosen key can later be marked used through setLukUsedByLUK.
		model._id = cursor.getInt(cursor.getColumnIndex("_id"));
		model.LUK_DISPERSION_PARAM = cursor.getString(cursor.getColumnIndex("LUK_DISPERSION_PARAM"));
		model.LUK = cursor.getBlob(cursor.getColumnIndex("LUK"));
		model.EX_DATE = cursor.getString(cursor.getColumnIndex("EX_DATE"));
		model.ATC = cursor.getString(cursor.getColumnIndex("ATC"));
		model.HCE_CARD_NUM = cursor.getString(cursor.getColumnIndex("HCE_CARD_NUM"));
		return model;
	}
	
	private final static byte[] encodeDecodeLukString(byte[] lukStringBytes){
		return null;
	}

	public static final boolean insert(Context context, HCEKey hceKey) {
	   return false;
	}

	public static final boolean insert(Context context, HCE_LUKModel hce_lukModel){
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		long id = database.insert("HCE_LUK_LIST", null, getContentValuesByHCE_LUKModel(hce_lukModel));
		dbOpenCloseHelper.closeDB();
		return id != -1;
	}
	
	/**
	 * For each key, the card's rows with the same ATC, already used or already expired are deleted
	 * first, then the new row is inserted. ok stays true only if every insert succeeds. Deletes
	 * are not checked, and an empty list returns true.
	 */
	public static final boolean insert2(Context context,List<HCEKey> hceKeys) {
		boolean ok = true;
		for (HCEKey hceKey : hceKeys) {
			// 更新保存：新LUK替换这张卡同一ATC的、已用的和过期的LUK
			JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
			dbOpenCloseHelper.openDB(context).delete("HCE_LUK_LIST", "HCE_CARD_NUM=? and (ATC=? or IS_USED=1 or EX_DATE<=?)",
					new String[]{hceKey.getCardNo(), hceKey.getAtc(), now()});
			dbOpenCloseHelper.closeDB();
			ok &= insert(context, HCEKey2HCE_LUKModel(hceKey));
		}
		return ok;
	}
	
	public static final boolean insert(Context context,List<HCE_LUKModel> hce_lukModels) {
		return false;
	}
	
	public static final boolean updateByCardNo(Context context,HCE_LUKModel hce_lukModel,String DPAN) {
		return false;
	}

	/**
	 * 根据DPAN删除与这张卡有关的所有LUK
	 * @param context
	 * @param DPAN
	 * @return
	 */
	public static final boolean deleteLUKsByCardNo(Context context,String DPAN) {
		return JHDBManager.delete(context, "HCE_LUK_LIST", "HCE_CARD_NUM", DPAN);
	}
	
	/**
	 * Counts the card's unused keys whose expiry is after the current hour. For example,
	 * lukLeastCount 1 asks whether any usable key remains.
	 */
	public static final boolean isHasAvilibleLuk(Context context,String mobileCardNo, int lukLeastCount) {
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		Cursor cursor = database.rawQuery("select count(*) from HCE_LUK_LIST where HCE_CARD_NUM=? and IS_USED=0 and EX_DATE>?",
				new String[]{mobileCardNo, now()});
		int count = cursor.moveToNext() ? cursor.getInt(0) : 0;
		cursor.close();
		dbOpenCloseHelper.closeDB();
		return count >= lukLeastCount;
	}

	/**
	 * 获取一个LUK 
	 * @param context
	 * @param mobileCardNo
	 * @param ATC
	 * @param isToProduceATC
	 * @param DPAN
	 * @return
	 */
	public static final HCE_LUKModel getLUKByCardNoAndATC(Context context,String mobileCardNo,String ATC,boolean isToProduceATC,String DPAN) {
		// 产生新ATC时取ATC之后第一条未用、未过期的LUK，否则取这个ATC的LUK
		HCE_LUKModel model = null;
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		// With isToProduceATC, the lowest unused, unexpired ATC above the given one is chosen.
		// Otherwise the exact ATC row is returned, whether used or expired. The argument array
		// must match the chosen query's placeholders, three versus two.
		Cursor cursor = database.rawQuery(isToProduceATC
				? "select * from HCE_LUK_LIST where HCE_CARD_NUM=? and ATC>? and IS_USED=0 and EX_DATE>? order by ATC limit 1"
				: "select * from HCE_LUK_LIST where HCE_CARD_NUM=? and ATC=?",
				isToProduceATC ? new String[]{mobileCardNo, ATC, now()} : new String[]{mobileCardNo, ATC});
		if (cursor.moveToNext()) {
			model = readHCE_LUKModelFromCursor(cursor);
		}
		cursor.close();
		dbOpenCloseHelper.closeDB();
		return model;
	}
	
	/** 现在的时间(yyMMddHH)：EX_DATE不晚于它的LUK已过期 */
	private static String now() {
		// Uses the default locale and time zone. The result is eight fixed-width digits, so text
		// order equals time order within one century.
		return new SimpleDateFormat("yyMMddHH", Locale.getDefault()).format(new Date());
	}

	/**
	 * Marks the row by _id, so the model must come from readHCE_LUKModelFromCursor. Returns true
	 * when that row exists.
	 */
	public static final boolean setLukUsedByLUK(Context context,int id) {
		ContentValues values = new ContentValues();
		values.put("IS_USED", 1);
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		int rows = database.update("HCE_LUK_LIST", values, "_id=?", new String[]{String.valueOf(id)});
		dbOpenCloseHelper.closeDB();
		return rows > 0;
	}
	
	/**
	 * 
	 * @param DPAN
	 * @return 是否需要更新LUK
	 */
	public static final boolean isShouldUpdateKey(Context context,String DPAN) {
		// Returns true when the card has fewer than one unused, unexpired key.
		return !isHasAvilibleLuk(context, DPAN, 1);
	}
	
	/***
	 * 取默认支付卡第一条LUK的过期时间，提前一小时
	 * @param context
	 * @return long时间戳（毫秒），无默认支付卡或无LUK时返回0
	 */
	public static final long getLukOneHourTimeoutMillis(Context context){
		long timeoutMillis = 0L;
		// The database is opened before the default card is known, so each branch below ends with
		// exactly one closeDB.
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		MobileCard defaultPayCard = YunpayHBImpl.getInstance().getDefaultPayCard();
		String DPAN;
		if (defaultPayCard != null) {
			DPAN = defaultPayCard.getDpan();
		} else {
			DPAN = null;
		}
		if (DPAN == null) {
			dbOpenCloseHelper.closeDB();
		} else {
			// There is no order by, so the first row the table returns decides, not the earliest
			// expiry.
			Cursor cursor = database.rawQuery("select EX_DATE from HCE_LUK_LIST where HCE_CARD_NUM=? limit 1 offset 0",
					new String[]{DPAN});
			if (cursor.moveToNext()) {
				String exDate = cursor.getString(0);
				SimpleDateFormat format = new SimpleDateFormat("yyMMddHH", Locale.getDefault());
				Calendar calendar = Calendar.getInstance();
				// If EX_DATE does not parse, the calendar keeps the current time, so the result
				// becomes one hour before now.
				try {
					calendar.setTime(format.parse(exDate));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Subtracting the hour crosses days as needed: an EX_DATE at hour 00 yields 23:00
				// of the previous day.
				calendar.add(Calendar.HOUR_OF_DAY, -1);
				timeoutMillis = calendar.getTimeInMillis();
			}
			cursor.close();
			dbOpenCloseHelper.closeDB();
		}
		return timeoutMillis;
	}
}
