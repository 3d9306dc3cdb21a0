/*
 * Stores mobile payment cards as rows of the HCE_CARD_LIST table in the SQLCipher database and
 * presents each row as a MobileCard. Each static query or update opens the shared database through
 * JHDBManager.DBOpenCloseHelper, runs one statement keyed on the CARDNO_5A column, then closes the
 * helper, so no call keeps the database open afterwards. readHCECardFromCursor and
 * getContentValuesByHCECardModel map the same column set in both directions. parsePersonalDataToDB
 * builds and inserts a card from personalisation strings. getActivedHCECard loads the default pay
 * card and decodes its PDOL, using the static PDOL_length that decodeOffPDOL_TTQ fills.
 */
package com.symetor.hce.PBOCHCE.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.symetor.hce.CallbackAggregation.CardDetailCallback;
import com.symetor.hce.CallbackAggregation.DeleteCardCallback;
import com.symetor.hce.CallbackAggregation.TradeLogCallBack;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.symetor.hce.PBOCHCE.bean.TLVObject;
import com.symetor.hce.PBOCHCE.manager.DeleteCardImpl;
import com.symetor.hce.PBOCHCE.manager.GetCardDetailImpl;
import com.symetor.hce.PBOCHCE.manager.GetTradeLogImpl;
import com.symetor.hce.PBOCHCE.util.DecodeTLVUtil;
import com.symetor.hce.PBOCHCE.util.HandleData;
import com.symetor.hce.card.MobileCard;
import com.symetor.hce.card.MobileCard.ApplyCardType;
import com.symetor.hce.card.MobileCard.CardKind;
import com.symetor.hce.card.MobileCardDetail;
import com.edog.ELibrary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The card number in CARDNO_5A, returned by getDpan, is the key that every lookup, update and
 * delete in this class matches on.
 */
public class HCECardModel implements MobileCard {
	private static final long serialVersionUID = 5083584488418395890L;
	/**
	 * These are the values stored in APPLY_CARD_TYPE. getCardListByType and
	 * getShouldUpdateDpanBean compare against them exactly, so any other spelling lands in none of
	 * the typed lists.
	 */
	public static final String APPLY_CARD_HCE = "HCE";
	public static final String APPLY_CARD_QR = "QR";
	public static final String APPLY_CARD_LIGHT = "LIGHT";
	private static final String TABLE_NAME = "HCE_CARD_LIST";
	
	/**
	 * This scratch total is written by decodeOffPDOL_TTQ and read by getActivedHCECard right
	 * after. It is static, so it holds the sum from the last decode by any caller and must be read
	 * before another decode runs.
	 */
	private static int PDOL_length;

	public byte[] AID_4F; 				// 应用标识
	public String MACARDNO;
	public String SEQ_COUNTER; 			// 交易序列计数器
	public String ATC_9F36; 			// 应用交易计数器
	public byte[] PDOL_9F38; 			// 处理选项数据对象列表(PDOL)
	/**
	 * Tag: 5A 类型：n..19 卡号（即PAN）
	 */
	public String CARDNO_5A; 			// 卡号

	public byte[] CardHolder_Name_5F20;
	public byte[] Card_Trans_Quali_9F6C;
	public byte[] ISSUER_APP_DATA_9F10;
	/**
	 * Tag: 57 类型：b 磁道2复制数据
	 */
	public byte[] TRACK2_57;
	public String CTQ;
	/**
	 * Tag: 5F24
	 * 类型：n6
	 * 应用失效日期
	 * 数据元表示应用到期的年，月和日
	 * 格式为YYMMDD，必须为数字格式
	 * 示例： 991231 = 1999年12月31日 
	 */
	public String EXPRDATE_5F24;
	/**
	 * Tag: 5F25
	 * 类型：n6
	 * 应用生效日期
	 * 数据元表示应用生效的年，月和日
	 * 格式为YYMMDD，必须是数字格式
	 * 示例： 720229 = 1972年2月29日 
	 */
	public String CardValidTime_5F25;
	/** Tag: 9F51 应用货币代码 */
	public byte[] APP_Currency_Code_9F51;
	public byte[] Product_Flag_9F63;
	public byte[] AIP_82;
	public byte[] Available_OffSpendingAmount_9F5D;
	
	
	/**
	 * Tag: 5F28
	 * 类型: n3
	 * 发卡行国家代码
	 * 数据元包含与发卡行有关的国家代码
	 * 采用ISO 3166: 1995
	 * 示例: 826 = 英国
	 * 496 = 蒙古
	 */
	public String ISSUER_COUNTRY_CODE_5F28; 
	/** Tag: 5F34 帐户序列号 */
	public byte[] PSN_5F34;
	public String Card_ADA_9F52;
	/** Tag: 50 应用卡片标签 */
	public byte[] APP_LABLE_50;
	public byte[] FCI_BF0C;
	public byte[] DF71;
	public byte[] CVM_8E;
	/**
	 * Tag: 9F68
	 */
	public byte[] Card_Add_Process_9F68;
	/**
	 * Tag: 9F6B 类型：最大19，可变 磁道2等同数据
	 */
	public byte[] m9F6B;
	/**
	 * The value is -1 until a row is read or updateSTATUS writes one.
	 */
	public int STATUS = -1; 
	public String ISACTIVE; 
	public String CARDKIND; 
	public String RECENT_TRADE_DATE; 
	public String ENGLISH_NAME; 
	public String Acc_Amount; 
	public String Acc_NickName; 
	public String panInstCode; 
	public String APPLY_CARD_TYPE; 
	public String processId; 
	/**
	 * PDOL_MAP and PDOL_len are not table columns. They stay null and 0 unless getActivedHCECard
	 * fills them from PDOL_9F38.
	 */
	public Map<String,TLVObject> PDOL_MAP = null;
	public int PDOL_len; 

	static {
		ELibrary.getLibrary().i1("MTE1NA==");
	}

	public HCECardModel() {
		super();
	}

	/**
	 * Builds a card from the row the cursor points at, so the caller must move the cursor onto a
	 * row first. Column names must match those written by getContentValuesByHCECardModel. The PDOL
	 * map and length are left unset.
	 */
	private static final HCECardModel readHCECardFromCursor(Cursor cursor) {
		HCECardModel model = new HCECardModel();
		model.AID_4F = cursor.getBlob(cursor.getColumnIndex("AID_4F"));
		model.MACARDNO = cursor.getString(cursor.getColumnIndex("MACARDNO"));
		model.SEQ_COUNTER = cursor.getString(cursor.getColumnIndex("SEQ_COUNTER"));
		model.ATC_9F36 = cursor.getString(cursor.getColumnIndex("ATC_9F36"));
		model.PDOL_9F38 = cursor.getBlob(cursor.getColumnIndex("PDOL_9F38"));
		model.CARDNO_5A = cursor.getString(cursor.getColumnIndex("CARDNO_5A"));
		model.CardHolder_Name_5F20 = cursor.getBlob(cursor.getColumnIndex("CardHolder_Name_5F20"));
		model.Card_Trans_Quali_9F6C = cursor.getBlob(cursor.getColumnIndex("Card_Trans_Quali_9F6C"));
		model.ISSUER_APP_DATA_9F10 = cursor.getBlob(cursor.getColumnIndex("ISSUER_APP_DATA_9F10"));
		model.TRACK2_57 = cursor.getBlob(cursor.getColumnIndex("TRACK2_57"));
		model.CTQ = cursor.getString(cursor.getColumnIndex("CTQ"));
		model.EXPRDATE_5F24 = cursor.getString(cursor.getColumnIndex("EXPRDATE_5F24"));
		model.CardValidTime_5F25 = cursor.getString(cursor.getColumnIndex("CardValidTime_5F25"));
		model.APP_Currency_Code_9F51 = cursor.getBlob(cursor.getColumnIndex("APP_Currency_Code_9F51"));
		model.Product_Flag_9F63 = cursor.getBlob(cursor.getColumnIndex("Product_Flag_9F63"));
		model.AIP_82 = cursor.getBlob(cursor.getColumnIndex("AIP_82"));
		model.Available_OffSpendingAmount_9F5D = cursor.getBlob(cursor.getColumnIndex("Available_OffSpendingAmount_9F5D"));
		model.ISSUER_COUNTRY_CODE_5F28 = cursor.getString(cursor.getColumnIndex("ISSUER_COUNTRY_CODE_5F28"));
		model.PSN_5F34 = cursor.getBlob(cursor.getColumnIndex("PSN_5F34"));
		model.Card_ADA_9F52 = cursor.getString(cursor.getColumnIndex("Card_ADA_9F52"));
		model.APP_LABLE_50 = cursor.getBlob(cursor.getColumnIndex("APP_LABLE_50"));
		model.FCI_BF0C = cursor.getBlob(cursor.getColumnIndex("FCI_BF0C"));
		model.DF71 = cursor.getBlob(cursor.getColumnIndex("DF71"));
		model.CVM_8E = cursor.getBlob(cursor.getColumnIndex("CVM_8E"));
		model.Card_Add_Process_9F68 = cursor.getBlob(cursor.getColumnIndex("Card_Add_Process_9F68"));
		model.m9F6B = cursor.getBlob(cursor.getColumnIndex("m9F6B"));
		model.STATUS = cursor.getInt(cursor.getColumnIndex("STATUS"));
		model.ISACTIVE = cursor.getString(cursor.getColumnIndex("ISACTIVE"));
		model.CARDKIND = cursor.getString(cursor.getColumnIndex("CARDKIND"));
		model.RECENT_TRADE_DATE = cursor.getString(cursor.getColumnIndex("RECENT_TRADE_DATE"));
		model.ENGLISH_NAME = cursor.getString(cursor.getColumnIndex("ENGLISH_NAME"));
		model.Acc_Amount = cursor.getString(cursor.getColumnIndex("Acc_Amount"));
		model.Acc_NickName = cursor.getString(cursor.getColumnIndex("Acc_NickName"));
		model.panInstCode = cursor.getString(cursor.getColumnIndex("panInstCode"));
		model.APPLY_CARD_TYPE = cursor.getString(cursor.getColumnIndex("APPLY_CARD_TYPE"));
		model.processId = cursor.getString(cursor.getColumnIndex("processId"));
		return model;
	}

	/**
	 * Writes all 36 persisted fields, nulls included, so an update with this map overwrites every
	 * column, not just the changed ones. PDOL_MAP and PDOL_len are not part of it.
	 */
	private static final ContentValues getContentValuesByHCECardModel(HCECardModel model) {
		ContentValues values = new ContentValues();
		values.put("AID_4F", model.AID_4F);
		values.put("MACARDNO", model.MACARDNO);
		values.put("SEQ_COUNTER", model.SEQ_COUNTER);
		values.put("ATC_9F36", model.ATC_9F36);
		values.put("PDOL_9F38", model.PDOL_9F38);
		values.put("CARDNO_5A", model.CARDNO_5A);
		values.put("CardHolder_Name_5F20", model.CardHolder_Name_5F20);
		values.put("Card_Trans_Quali_9F6C", model.Card_Trans_Quali_9F6C);
		values.put("ISSUER_APP_DATA_9F10", model.ISSUER_APP_DATA_9F10);
		values.put("TRACK2_57", model.TRACK2_57);
		values.put("CTQ", model.CTQ);
		values.put("EXPRDATE_5F24", model.EXPRDATE_5F24);
		values.put("CardValidTime_5F25", model.CardValidTime_5F25);
		values.put("APP_Currency_Code_9F51", model.APP_Currency_Code_9F51);
		values.put("Product_Flag_9F63", model.Product_Flag_9F63);
		values.put("AIP_82", model.AIP_82);
		values.put("Available_OffSpendingAmount_9F5D", model.Available_OffSpendingAmount_9F5D);
		values.put("ISSUER_COUNTRY_CODE_5F28", model.ISSUER_COUNTRY_CODE_5F28);
		values.put("PSN_5F34", model.PSN_5F34);
		values.put("Card_ADA_9F52", model.Card_ADA_9F52);
		values.put("APP_LABLE_50", model.APP_LABLE_50);
		values.put("FCI_BF0C", model.FCI_BF0C);
		values.put("DF71", model.DF71);
		values.put("CVM_8E", model.CVM_8E);
		values.put("Card_Add_Process_9F68", model.Card_Add_Process_9F68);
		values.put("m9F6B", model.m9F6B);
		values.put("STATUS", model.STATUS);
		values.put("ISACTIVE", model.ISACTIVE);
		values.put("CARDKIND", model.CARDKIND);
		values.put("RECENT_TRADE_DATE", model.RECENT_TRADE_DATE);
		values.put("ENGLISH_NAME", model.ENGLISH_NAME);
		values.put("Acc_Amount", model.Acc_Amount);
		values.put("Acc_NickName", model.Acc_NickName);
		values.put("panInstCode", model.panInstCode);
		values.put("APPLY_CARD_TYPE", model.APPLY_CARD_TYPE);
		values.put("processId", model.processId);
		return values;
	}

	/**
	 * 查询
	 * @param context
	 * @param cardNo
	 * @return
	 */
	public static final HCECardModel getHCECardByCardNo(Context context,
			String cardNo) {
		HCECardModel model = null;
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		// The card number is bound as a parameter. Only the first returned row is used, and when
		// no row matches, model stays null.
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME + " where CARDNO_5A=?", new String[]{cardNo});
		if (cursor.moveToNext()) {
			model = readHCECardFromCursor(cursor);
		}
		cursor.close();
		dbOpenCloseHelper.closeDB();
		return model;
	}

	/**
	 * 查询已激活卡的某些信息
	 * @param context
	 * @return
	 */
	public static final HCECardModel getActivedHCECard(Context context){
		// 贴卡支付用钱包的默认支付卡，并备好交易要用的PDOL各字段
		String cardNo = YunpayHBApp.mInstance.getDefaultPayNum();
		// A missing default card number skips the query and returns null.
		HCECardModel model = cardNo == null ? null : getHCECardByCardNo(context, cardNo);
		// The PDOL is decoded only when present. PDOL_len is copied from the static total
		// immediately after the decode, so a later decode cannot change this card's value.
		if (model != null && model.PDOL_9F38 != null) {
			model.PDOL_MAP = decodeOffPDOL_TTQ(model.PDOL_9F38);
			model.PDOL_len = PDOL_length;
		}
		return model;
	}

	/***
	 * 获取交易用到的PDOL字段信息
	 * @param pdol_9F38 交易对象列表
	 * @return
	 */
	public static Map<String,TLVObject> decodeOffPDOL_TTQ(byte[] pdol_9F38) {
		// LinkedHashMap keeps the tags in PDOL order. A repeated tag replaces the earlier map
		// entry, but its length is still added to the total.
		Map<String,TLVObject> map = new LinkedHashMap<String,TLVObject>();
		// The total is reset first because it is shared across calls. For example, entries with
		// lengths 4, 6 and 2 leave PDOL_length at 12.
		PDOL_length = 0;
		for (TLVObject tl : DecodeTLVUtil.decodeTLData(pdol_9F38)) {
			map.put(tl.getTag(), tl);
			PDOL_length += tl.getLength();
		}
		return map;
	}
	
	public static final List<HCECardModel> getAllCardList(Context context){
		return getCardListByType(context, null);
	}
	
	public static final List<HCECardModel> getHCECardList(Context context) {
		return getCardListByType(context, APPLY_CARD_HCE);
	}
	
	public static final List<HCECardModel> getQRCardList(Context context) {
		return getCardListByType(context, APPLY_CARD_QR);
	}
	
	public static final List<HCECardModel> getLightCardList(Context context) {
		return getCardListByType(context, APPLY_CARD_LIGHT);
	}
	
	/** applyCardType为null时取全部卡 */
	private static final List<HCECardModel> getCardListByType(Context context,String applyCardType) {
		// Reads every matching row into memory and closes the database before returning. An empty
		// table gives an empty list, not null.
		List<HCECardModel> list = new ArrayList<HCECardModel>();
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		Cursor cursor = applyCardType == null
				? database.rawQuery("select * from " + TABLE_NAME, null)
				: database.rawQuery("select * from " + TABLE_NAME + " where APPLY_CARD_TYPE=?", new String[]{applyCardType});
		while (cursor.moveToNext()) {
			list.add(readHCECardFromCursor(cursor));
		}
		cursor.close();
		dbOpenCloseHelper.closeDB();
		return list;
	}
	
	/**
	获取卡的数量
	 */
	public static final int getAllCardCount(Context context){
		// Counts by loading the full card list, so the cost grows with the number of cards.
		return getAllCardList(context).size();
	}
	
	public static final int getHCECardCount(Context context){
        return getHCECardList(context).size();
	}
	
	public static final String getApplyTypeByCardNo(Context context,String cardNo){
		return null;
	}

	public static final boolean isHCE_CARDExist(Context context, String DPAN) {
		return false;
	}
	
	public static final boolean insert(Context context, HCECardModel cardModel) {
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		// SQLiteDatabase.insert returns -1 when the row is not written, so true means one new row.
		long id = database.insert(TABLE_NAME, null, getContentValuesByHCECardModel(cardModel));
		dbOpenCloseHelper.closeDB();
		return id != -1;
	}

	/**
	 * 根据卡号删除卡信息
	 * @param context
	 * @param cardNo
	 * @return
	 */
	public static final boolean deleteAllByCardNo(Context context, String cardNo) {
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		// Returns true when at least one row with that card number was removed, and false for an
		// unknown number.
		int rows = database.delete(TABLE_NAME, "CARDNO_5A=?", new String[]{cardNo});
		dbOpenCloseHelper.closeDB();
		return rows > 0;
	}

	/**
	 * 解析个人化数据并插入到数据库中
	 * @param context
	 *
	 * @return
	 */
	public static final boolean parsePersonalDataToDB(Context context,String processId, String aid, String sn, String cardCTQ, String trick2Data, String mobileCardNo, String applyType) {
		// Only the card number, AID, PSN, CTQ, track 2, kind, expiry, apply type and process ID
		// are set, and STATUS keeps -1. Any AID not ending in 010102 is stored as Debit, and the
		// other tag fields go in as NULL.
		HCECardModel card = new HCECardModel();
		card.processId = processId;
		// Hex strings become byte arrays for the blob fields, while CTQ is kept both as text and
		// as bytes.
		card.AID_4F = HandleData.HexString2Bytes(aid);
		card.PSN_5F34 = HandleData.HexString2Bytes(sn);
		card.CTQ = cardCTQ;
		card.Card_Trans_Quali_9F6C = HandleData.HexString2Bytes(cardCTQ);
		card.TRACK2_57 = HandleData.HexString2Bytes(trick2Data);
		card.CARDNO_5A = mobileCardNo;
		card.APPLY_CARD_TYPE = applyType;
		// 银联借记卡AID以010101结尾，贷记卡以010102结尾
		card.CARDKIND = aid.endsWith("010102") ? CardKind.Credit.name() : CardKind.Debit.name();
		// 磁道2：卡号 D 失效年月YYMM ...，失效日取当月最后一天
		String yymm = trick2Data.substring(trick2Data.toUpperCase().indexOf('D') + 1).substring(0, 4);
		// yymm is the four characters after the first D or d in track 2: for 1234D2512101 it is
		// 2512. With no D, indexOf gives -1, so the first four characters are taken.
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence the -1. Day 1 keeps the date valid before
		// getActualMaximum reads the month length, so 2502 gives 28 and 2402 gives 29 because 2024
		// is a leap year.
		calendar.set(2000 + Integer.parseInt(yymm.substring(0, 2)), Integer.parseInt(yymm.substring(2)) - 1, 1);
		// The day is appended as a number, always 28 to 31 and so two digits, giving YYMMDD such
		// as 251231 from 2512.
		card.EXPRDATE_5F24 = yymm + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		return insert(context, card);
	}
	
	/**
	 * 根据卡号将交易序列计数器加一
	 * @param context
	 * @param dqmcardNo
	 * @return
	 */
	public static final boolean updateSEQ_COUNTERAddOne(Context context,String dqmcardNo){
		HCECardModel model = getHCECardByCardNo(context, dqmcardNo);
		if (model == null) {
			return false;
		}
		// A null or empty counter counts as 0, so the first increment writes 1. A non-numeric
		// value makes parseInt throw. The read and the write each open the database separately.
		int counter = TextUtils.isEmpty(model.SEQ_COUNTER) ? 0 : Integer.parseInt(model.SEQ_COUNTER);
		return updateColumn(context, dqmcardNo, "SEQ_COUNTER", String.valueOf(counter + 1));
	}
	public static final boolean updateATC(Context context, String mPhone, String ATC) {
		// The mPhone argument is matched against CARDNO_5A, as in every other update here.
		return updateColumn(context, mPhone, "ATC_9F36", ATC);
	}

	
	/**
	 * 根据卡号更新卡信息
	 * @param context
	 * @param DPAN
	 * @param cardModel
	 * @return
	 */
	public static final boolean updateByCardNo(Context context,String DPAN,HCECardModel cardModel) {
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		// Rewrites all 36 columns from cardModel, so fields left null there become NULL. If
		// cardModel.CARDNO_5A differs from DPAN, the row's key changes too.
		int rows = database.update(TABLE_NAME, getContentValuesByHCECardModel(cardModel), "CARDNO_5A=?", new String[]{DPAN});
		dbOpenCloseHelper.closeDB();
		return rows > 0;
	}

	public static final boolean updateSTATUS(Context context,String DPAN,int STATUS) {
		ContentValues values = new ContentValues();
		// Only STATUS is written, and the other columns keep their values.
		values.put("STATUS", STATUS);
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		int rows = database.update(TABLE_NAME, values, "CARDNO_5A=?", new String[]{DPAN});
		dbOpenCloseHelper.closeDB();
		return rows > 0;
	}

	public static final boolean updateCTQ(Context context, String SN) {

		return false;
	}
	
	/** 发卡行应用数据(9F10)的第2字节改为给定的值(十六进制) */
	public static final boolean update9F10SecondByte(Context context,String SN,String secondByte){
		HCECardModel card = getHCECardByCardNo(context, SN);
		// Returns false without writing when the card is missing or 9F10 has fewer than two bytes.
		if (card == null || card.ISSUER_APP_DATA_9F10 == null || card.ISSUER_APP_DATA_9F10.length < 2) {
			return false;
		}
		// secondByte is hex, so 1A gives 26. The cast keeps only the low 8 bits, so 1FF stores FF.
		// The other bytes of 9F10 are written back unchanged.
		card.ISSUER_APP_DATA_9F10[1] = (byte) Integer.parseInt(secondByte, 16);
		ContentValues values = new ContentValues();
		values.put("ISSUER_APP_DATA_9F10", card.ISSUER_APP_DATA_9F10);
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		int rows = database.update(TABLE_NAME, values, "CARDNO_5A=?", new String[]{SN});
		dbOpenCloseHelper.closeDB();
		return rows > 0;
	}

	public static final boolean updateRecentTradeDate(Context context,String SN){
		// Stamps local time as 14 digits in yyyyMMddHHmmss form. Locale.US keeps the digits ASCII
		// whatever the device language.
		return updateColumn(context, SN, "RECENT_TRADE_DATE", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
	}

	/**
	 * Shared single-column update keyed on CARDNO_5A. Returns true only when at least one row
	 * matched.
	 */
	private static boolean updateColumn(Context context, String cardNo, String column, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		SQLiteDatabase database = dbOpenCloseHelper.openDB(context);
		int rows = database.update(TABLE_NAME, values, "CARDNO_5A=?", new String[]{cardNo});
		dbOpenCloseHelper.closeDB();
		return rows > 0;
	}

	public static final boolean updatePanInstCode(Context context,String SN,String panInstCode){
		return false;
	}
	
	/**
	 * 按卡申请类型收集需要更新密钥的卡
	 */
	public static final ShouldUpdateDapnBean getShouldUpdateDpanBean(Context context){
		ShouldUpdateDapnBean bean = new ShouldUpdateDapnBean();
		// Each card's AccountInfo pairs its DPAN, which is CARDNO_5A, with MACARDNO. Cards whose
		// apply type is none of the three constants add nothing.
		for (HCECardModel card : getAllCardList(context)) {
			String dpan = card.getDpan();
			ShouldUpdateDapnBean.AccountInfo info = new ShouldUpdateDapnBean.AccountInfo();
			info.dapn = dpan;
			info.fpan = card.MACARDNO;
			// An HCE card is checked against both key tables and can land in both hceList and
			// qrList, sharing the same AccountInfo object.
			if (APPLY_CARD_HCE.equals(card.APPLY_CARD_TYPE)) {
				if (HCE_LUKModel.isShouldUpdateKey(context, dpan))
					bean.hceList.add(info);
				// 云闪付卡也用于二维码、光子支付，其密钥随扫码卡表更新
				if (QR_LIGHTKeyModel.isShouldUpdateKey(context, dpan))
					bean.qrList.add(info);
			} else if (APPLY_CARD_QR.equals(card.APPLY_CARD_TYPE)) {
				if (QR_LIGHTKeyModel.isShouldUpdateKey(context, dpan))
					bean.qrList.add(info);
			} else if (APPLY_CARD_LIGHT.equals(card.APPLY_CARD_TYPE)) {
				// LIGHT cards use the same QR_LIGHTKeyModel check as QR cards but are collected in
				// lightList.
				if (QR_LIGHTKeyModel.isShouldUpdateKey(context, dpan))
					bean.lightList.add(info);
			}
		}
		return bean;
	}
	
	/**
	 * @param map 解析后的标签数据
	 * @param tagCode 标签代码
	 * @return 对应解析后的值
	 */
	private static final String verifyAndGetTLVDataFromMap(Map<String,TLVObject> map,String tagCode){
		return null;
	}
	
	private static final String byteArray2HexString(byte[] data){
		return null;
		
	}

	@Override
	public void getCardDetail(CardDetailCallback callback, String DPAN) {
		// Passes this card to the worker along with the callback and the DPAN.
		new GetCardDetailImpl().getCardDetail(this, callback, DPAN);
	}

	@Override
	public void deleteCard(MobileCardDetail cardDetail, DeleteCardCallback callback) {
		new DeleteCardImpl().deleteCard(this, cardDetail, callback);
	}

	@Override
	public String getNickName() {
		return Acc_NickName;
	}

	@Override
	public String getDpan() {

		// The card number column serves as the DPAN that the LUK table and the log table are
		// matched against.
		return CARDNO_5A;
	}

	@Override
	public CardKind getCardKind() {
		// CARDKIND holds an enum name, as parsePersonalDataToDB writes it. Text that is not a
		// CardKind name makes valueOf throw IllegalArgumentException, and null gives null.
		return CARDKIND == null ? null : CardKind.valueOf(CARDKIND);
	}

	@Override
	public String getValidTime() {
		return EXPRDATE_5F24;
	}

	@Override
	public String getCardHolderName() {
		return null;
	}

	@Override
	public boolean setNickName(String nickName) {
		return false;
	}

	@Override
	public String getCardCTQ() {
		return CTQ;
	}

	@Override
	public int getCardSTATUS() {
		return STATUS;
	}

	@Override
	public String getCardMACARDNO() {
		return MACARDNO;
	}

	@Override
	public String getCardAcc_Amount() {
		return Acc_Amount;
	}

	@Override
	public String getCardprocessId() {
		return processId;
	}

	@Override
	public ApplyCardType getApplyCardType() {
		// The stored text must equal an ApplyCardType constant name or valueOf throws. Null gives
		// null.
		return APPLY_CARD_TYPE == null ? null : ApplyCardType.valueOf(APPLY_CARD_TYPE);
	}

	@Override
	public void getTradeLog(MobileCardDetail cardDetail, TradeLogCallBack callback) {
		// Unlike getCardDetail and deleteCard, this worker gets only the detail and callback, not
		// this card.
		new GetTradeLogImpl().getTradeLog(cardDetail, callback);
	}

	@Override
	public String getCardPanInstCode() {
		return panInstCode;
	}

}
