package com.symetor.hce.PBOCHCE.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.symetor.hce.CallbackAggregation.CardDetailCallback;
import com.symetor.hce.CallbackAggregation.DeleteCardCallback;
import com.symetor.hce.CallbackAggregation.TradeLogCallBack;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.symetor.hce.PBOCHCE.bean.TLVObject;
import com.symetor.hce.card.MobileCard;
import com.symetor.hce.card.MobileCard.ApplyCardType;
import com.symetor.hce.card.MobileCard.CardKind;
import com.symetor.hce.card.MobileCardDetail;
import com.edog.ELibrary;

import java.util.List;
import java.util.Map;

public class HCECardModel implements MobileCard {
	private static final long serialVersionUID = 5083584488418395890L;
	public static final String APPLY_CARD_HCE = "HCE";
	public static final String APPLY_CARD_QR = "QR";
	public static final String APPLY_CARD_LIGHT = "LIGHT";
	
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
	public Map<String,TLVObject> PDOL_MAP = null;
	public int PDOL_len; 

	static {
		ELibrary.getLibrary().i1("MTE1NA==");
	}

	public HCECardModel() {
		super();
	}

	private static final HCECardModel readHCECardFromCursor(Cursor cursor) {
		return null;
	}

	private static final ContentValues getContentValuesByHCECardModel(HCECardModel model) {
		return null;
	}

	/**
	 * 查询
	 * @param context
	 * @param cardNo
	 * @return
	 */
	public static final HCECardModel getHCECardByCardNo(Context context,
			String cardNo) {
		return null;
	}

	/**
	 * 查询已激活卡的某些信息
	 * @param context
	 * @return
	 */
	public static final HCECardModel getActivedHCECard(Context context){
       return null;
	}

	/***
	 * 获取交易用到的PDOL字段信息
	 * @param pdol_9F38 交易对象列表
	 * @return
	 */
	public static Map<String,TLVObject> decodeOffPDOL_TTQ(byte[] pdol_9F38) {
		return null;
	}
	
	public static final List<HCECardModel> getAllCardList(Context context){
		return null;
	}
	
	public static final List<HCECardModel> getHCECardList(Context context) {
		return null;
	}
	
	public static final List<HCECardModel> getQRCardList(Context context) {
		return null;
	}
	
	public static final List<HCECardModel> getLightCardList(Context context) {
		return null;
	}
	
	private static final List<HCECardModel> getCardListByType(Context context,String applyCardType) {
		return null;
	}
	
	/**
	获取卡的数量
	 */
	public static final int getAllCardCount(Context context){
		return 0;
	}
	
	public static final int getHCECardCount(Context context){
        return 0;
	}
	
	public static final String getApplyTypeByCardNo(Context context,String cardNo){
		return null;
	}

	public static final boolean isHCE_CARDExist(Context context, String DPAN) {
		return false;
	}
	
	public static final boolean insert(Context context, HCECardModel cardModel) {
		return false;
	}

	/**
	 * 根据卡号删除卡信息
	 * @param context
	 * @param cardNo
	 * @return
	 */
	public static final boolean deleteAllByCardNo(Context context, String cardNo) {

		return false;
	}

	/**
	 * 解析个人化数据并插入到数据库中
	 * @param context
	 *
	 * @return
	 */
	public static final boolean parsePersonalDataToDB(Context context,String processId, String aid, String sn, String cardCTQ, String trick2Data, String mobileCardNo, String applyType) {
		return false;
	}
	
	/**
	 * 根据卡号将交易序列计数器加一
	 * @param context
	 * @param dqmcardNo
	 * @return
	 */
	public static final boolean updateSEQ_COUNTERAddOne(Context context,String dqmcardNo){

		return false;
	}
	public static final boolean updateATC(Context context, String mPhone, String ATC) {

		return false;
	}

	
	/**
	 * 根据卡号更新卡信息
	 * @param context
	 * @param DPAN
	 * @param cardModel
	 * @return
	 */
	public static final boolean updateByCardNo(Context context,String DPAN,HCECardModel cardModel) {

		return false;
	}

	public static final boolean updateSTATUS(Context context,String DPAN,int STATUS) {

		return false;
	}

	public static final boolean updateCTQ(Context context, String SN) {

		return false;
	}
	
	public static final boolean update9F10SecondByte(Context context,String SN,String secondByte){
		return false;
	}

	public static final boolean updateRecentTradeDate(Context context,String SN){
		return false;
	}

	public static final boolean updatePanInstCode(Context context,String SN,String panInstCode){
		return false;
	}
	
	public static final ShouldUpdateDapnBean getShouldUpdateDpanBean(Context context){
		return null;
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

	}

	@Override
	public void deleteCard(MobileCardDetail cardDetail, DeleteCardCallback callback) {

	}

	@Override
	public String getNickName() {
		return null;
	}

	@Override
	public String getDpan() {

		return null;
	}

	@Override
	public CardKind getCardKind() {
		return null;
	}

	@Override
	public String getValidTime() {
		return null;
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
		return null;
	}

	@Override
	public int getCardSTATUS() {
		return 0;
	}

	@Override
	public String getCardMACARDNO() {
		return null;
	}

	@Override
	public String getCardAcc_Amount() {
		return null;
	}

	@Override
	public String getCardprocessId() {
		return null;
	}

	@Override
	public ApplyCardType getApplyCardType() {
		return null;
	}

	@Override
	public void getTradeLog(MobileCardDetail cardDetail, TradeLogCallBack callback) {

	}

	@Override
	public String getCardPanInstCode() {
		return null;
	}

}
