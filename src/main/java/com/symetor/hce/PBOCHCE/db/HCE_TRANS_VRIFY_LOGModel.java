/*
 * Records transaction verification entries per card in the HCE_TRANS_VRIFY_LOG table. insert
 * writes one entry. getRecentTenLogsByPAN returns a card's newest ten entries, each tagged with
 * the nickname found through HCECardModel. deleteByCardNo removes all of a card's entries. Each
 * call opens and closes the shared database through JHDBManager.DBOpenCloseHelper.
 */
package com.symetor.hce.PBOCHCE.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class HCE_TRANS_VRIFY_LOGModel {
	public long _id;
	public String PAN; 
	public String TRANS_ATC;
	public String MPhone_MAC;
	public String TRANS_UNPREDICABLE_NUMBER;
	public String TRANS_TIMESTAMP;
	public String TRANS_AMOUNT;
	public String TRANS_FLAG;
	/**
	 * NickName is not a table column. It is filled per query from the card's Acc_NickName.
	 */
	public String NickName;
	private static final String TABLE_NAME = "HCE_TRANS_VRIFY_LOG";

	static {
		ELibrary.getLibrary().i1("MTE1Ng==");
	}
	
	@Override
	public String toString() {
		return null;
	}
	
	public static final HCE_TRANS_VRIFY_LOGModel readModelFromCursor(Cursor cursor){
		HCE_TRANS_VRIFY_LOGModel model = new HCE_TRANS_VRIFY_LOGModel();
		// Reads _id plus the seven stored columns and leaves NickName for the caller to fill.
		model._id = cursor.getLong(cursor.getColumnIndex("_id"));
		model.PAN = cursor.getString(cursor.getColumnIndex("PAN"));
		model.TRANS_ATC = cursor.getString(cursor.getColumnIndex("TRANS_ATC"));
		model.MPhone_MAC = cursor.getString(cursor.getColumnIndex("MPhone_MAC"));
		model.TRANS_UNPREDICABLE_NUMBER = cursor.getString(cursor.getColumnIndex("TRANS_UNPREDICABLE_NUMBER"));
		model.TRANS_TIMESTAMP = cursor.getString(cursor.getColumnIndex("TRANS_TIMESTAMP"));
		model.TRANS_AMOUNT = cursor.getString(cursor.getColumnIndex("TRANS_AMOUNT"));
		model.TRANS_FLAG = cursor.getString(cursor.getColumnIndex("TRANS_FLAG"));
		return model;
	}
	
	/**
	 * Writes the seven data columns. _id is left to the database, and NickName is never stored.
	 */
	private static final ContentValues getContentValuesByHCE_TRANS_VRIFY_LOGModel(HCE_TRANS_VRIFY_LOGModel hce_TRANS_VRIFY_LOGModel){
		ContentValues values = new ContentValues();
		values.put("PAN", hce_TRANS_VRIFY_LOGModel.PAN);
		values.put("TRANS_ATC", hce_TRANS_VRIFY_LOGModel.TRANS_ATC);
		values.put("MPhone_MAC", hce_TRANS_VRIFY_LOGModel.MPhone_MAC);
		values.put("TRANS_UNPREDICABLE_NUMBER", hce_TRANS_VRIFY_LOGModel.TRANS_UNPREDICABLE_NUMBER);
		values.put("TRANS_TIMESTAMP", hce_TRANS_VRIFY_LOGModel.TRANS_TIMESTAMP);
		values.put("TRANS_AMOUNT", hce_TRANS_VRIFY_LOGModel.TRANS_AMOUNT);
		values.put("TRANS_FLAG", hce_TRANS_VRIFY_LOGModel.TRANS_FLAG);
		return values;
	}
	
	public static final boolean insert(Context context, HCE_TRANS_VRIFY_LOGModel hce_TRANS_VRIFY_LOGModel) {
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		long id = database.insert(TABLE_NAME, null, getContentValuesByHCE_TRANS_VRIFY_LOGModel(hce_TRANS_VRIFY_LOGModel));
		dbOpenCloseHelper.closeDB();
		return id != -1;
	}

	/**
	 * PAN -> Nickname
	 * @param PAN
	 * @return
	 */
	private static final String getNicknameByPAN(Context context, String PAN){
		// Returns null when no card has this number, so entries for a deleted card come back with
		// a null nickname.
		HCECardModel card = HCECardModel.getHCECardByCardNo(context, PAN);
		return card == null ? null : card.Acc_NickName;
	}
	
	/**
	 * 取某张卡的最近10笔交易验证LOG
	 * @param context
	 * @param mobileCardNum
	 * @return
	 */
	public static final List<HCE_TRANS_VRIFY_LOGModel> getRecentTenLogsByPAN(Context context,String mobileCardNum){
		List<HCE_TRANS_VRIFY_LOGModel> list = new ArrayList<HCE_TRANS_VRIFY_LOGModel>();
		// The nickname is looked up once, with its own helper already closed, and then set on
		// every returned row.
		String nickName = getNicknameByPAN(context, mobileCardNum);
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		// Rows come highest _id first, so these are the last ten inserted for this PAN. Fewer rows
		// give a shorter list, and none gives an empty list.
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME + " where PAN=? order by _id desc limit 10", new String[]{mobileCardNum});
		while (cursor.moveToNext()) {
			HCE_TRANS_VRIFY_LOGModel model = readModelFromCursor(cursor);
			model.NickName = nickName;
			list.add(model);
		}
		cursor.close();
		dbOpenCloseHelper.closeDB();
		return list;
	}

	/**
	 * PAN -> HCE_TRANS_VRIFY_LOGModel
	 * @param context
	 * @param PAN
	 * @return
	 */
	public static final List<HCE_TRANS_VRIFY_LOGModel> getHCE_TRANS_VRIFY_LOGByPAN(Context context, String PAN) {
		return null;
	}
	
	/**
	根据卡号删除所有交易数据
	 */
	public static final boolean deleteByCardNo(Context context,String mobileCardNum){
           // Goes through the shared delete helper. Returns true only when at least one entry was
           // removed.
           return JHDBManager.delete(context, "HCE_TRANS_VRIFY_LOG", "PAN", mobileCardNum);
	}
}
