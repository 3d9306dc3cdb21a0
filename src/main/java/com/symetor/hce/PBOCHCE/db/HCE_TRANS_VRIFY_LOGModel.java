package com.symetor.hce.PBOCHCE.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.edog.ELibrary;

import java.util.List;

public class HCE_TRANS_VRIFY_LOGModel {
	public long _id;
	public String PAN; 
	public String TRANS_ATC;
	public String MPhone_MAC;
	public String TRANS_UNPREDICABLE_NUMBER;
	public String TRANS_TIMESTAMP;
	public String TRANS_AMOUNT;
	public String TRANS_FLAG;
	public String NickName;

	static {
		ELibrary.getLibrary().i1("MTE1Ng==");
	}
	
	@Override
	public String toString() {
		return null;
	}
	
	public static final HCE_TRANS_VRIFY_LOGModel readModelFromCursor(Cursor cursor){
        return null;
	}
	
	private static final ContentValues getContentValuesByHCE_TRANS_VRIFY_LOGModel(HCE_TRANS_VRIFY_LOGModel hce_TRANS_VRIFY_LOGModel){
		return null;
	}
	
	public static final boolean insert(Context context, HCE_TRANS_VRIFY_LOGModel hce_TRANS_VRIFY_LOGModel) {
		return false;
	}

	/**
	 * PAN -> Nickname
	 * @param PAN
	 * @return
	 */
	private static final String getNicknameByPAN(Context context, String PAN){
		return null;
	}
	
	/**
	 * 取某张卡的最近10笔交易验证LOG
	 * @param context
	 * @param mobileCardNum
	 * @return
	 */
	public static final List<HCE_TRANS_VRIFY_LOGModel> getRecentTenLogsByPAN(Context context,String mobileCardNum){
		return null;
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
           return JHDBManager.delete(context, "HCE_TRANS_VRIFY_LOG", "PAN", mobileCardNum);
	}
}
