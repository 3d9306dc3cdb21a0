package com.symetor.hce;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.card.MobileCard;

import java.util.List;

/**
 * Operations that take a callback report their outcome through it rather than through a return
 * value. Dates, page numbers and amounts are passed as Strings, so callers must supply them
 * already formatted. The debit and credit info calls take both an HCECardModel and a separate card
 * number. VerifyCardPayPasswordCallback and DeleteCardCallback reuse the SMS verification
 * contract, so their failures arrive with resCode and ERRORCODE 1001. Several calls take an
 * isLight flag that selects between two variants of the same query.
 */
public interface YunpayHBInterface {

	/**
	 * 添加交易成功回调
	 */
	public void setTradeCallback(CallbackAggregation.TradeCallback tradeCallback);

	/**
	 * 初始化HCE相关信息
	 */
	public void init(Context context) ;
	
	/**
	 * Returns a boolean outcome for the change. getHCEPayMode reads the setting back.
	 */
	public boolean setHCEPayMode(YunpayHBInterface.PayMode payMode);
	
	/**
	 * Takes an Activity, not the Context that init accepts.
	 */
	public void setDefaultHCEAPP(Activity activity);
	
	// 这是我的手机上的HCE区
	
	/**
	 * 模拟卡列表
	 */
	public List<MobileCard> getMobileCardList() ;

	/**
	 * 模拟卡数量
	 */
    public int getMobileCardCount() ;
    
    /**
	 * 二维码卡列表
	 */
	public List<MobileCard> getQRCardList() ; 
	
	/**
	 * HCE卡列表
	 */
	public List<MobileCard> getHCECardList() ;
	
	/**
	 * HCE卡数量
	 */
    public int getHCECardCount() ;
	
	/**
	 * 获取默认支付卡
	 */
	public MobileCard getDefaultPayCard();
	
	/**
	 * 获取现在支付卡
	 */
	public List<MobileCard> getLightCardList();
	
	
	/**
	 * 设置默认支付卡
	 */
	public boolean setDefaultPayCard(String cardNum);

	/**
	 * 交易流水
	 * 
	 * @param callback
	 * @param tradeSerialNo
	 *            流水号
	 * @param startDate
	 *            开始日期
	 * @param endDate
	 *            结束日期
	 * @param pageNumber
	 *            页码
	 */
	public void getCardTradeLogInfo(CallbackAggregation.QueryTradeLogInfo callback, String tradeSerialNo, String startDate, String endDate, String pageNumber, boolean isLight);

	/**
	 * 贷记卡主要信息
	 * 
	 * @param mobileCard
	 * @param callback
	 * @param cardNo
	 * @param isLight
	 */
	public void getCrebitMainInfo(HCECardModel mobileCard, CallbackAggregation.CrebitMainInfoCallBack callback, String cardNo, boolean isLight);

	/**
	 * 借记卡主要信息
	 * 
	 * @param mobileCard
	 * @param callback
	 * @param cardNo
	 * @param isLight
	 */
	public void getDebitMainInfo(HCECardModel mobileCard, CallbackAggregation.DebitMainInfoCallBack callback, String cardNo, boolean isLight);

	/**
	 * 申请借记卡
	 * @param pyphone 手机号
	 */
	public void applyDebitCard(String pyphone, CallbackAggregation.ApplyCardCallBack callback);

	/**
	 * 申请贷记卡
	 * @param pyphone 手机号
	 */
	public void applyCreditCard(String pyphone, CallbackAggregation.ApplyCardCallBack callback);

	/**
	 * 生成二维码
	 * 
	 * @param callback
	 * @param amount
	 */
	public void generateQRBitmap(String amount, CallbackAggregation.generateQRBitmapCallBack callback);

	/**
	 * 语音支付
	 * 
	 * @param amount
	 * @param callback
	 */
	public void lightPay(String amount, CallbackAggregation.LightPayUICallBack callback);

	/**
	 * 验证额度支付密码,用于语音直接支付
	 * 
	 * @param mobileCard
	 * @param expiryDate
	 * @param callback
	 * @param isLight
	 */
	public void verifyCardPayPassword(MineCard mobileCard, String expiryDate, CallbackAggregation.VerifyCardPayPasswordCallback callback, boolean isLight);

	/**
	 * 借记卡 获取校验短信 ,反馈交给 SMSVerifyCallBack
	 * 
	 * @param cardNo
	 * @param payPhone
	 * @param idNumber
	 * @param callback
	 */
	public void getDebitSMSVerifyCode(String cardNo, String payPhone, String idNumber, CallbackAggregation.SMSVerifyCallBack callback);

	/**
	 * 贷记卡 获取校验短信 ,反馈交给 SMSVerifyCallBack
	 * 
	 * @param cardNo
	 * @param payPassWord
	 * @param envelopePassword
	 * @param payPhone
	 * @param idNumber
	 * @param callback
	 */
	public void getCreditSMSVerifyCode(String cardNo, String payPassWord, String envelopePassword, String payPhone, String idNumber, CallbackAggregation.SMSVerifyCallBack callback);

	/**
	 * 对现有卡的密钥更新
	 * @param cardNumber 待更新的密钥的卡主账号（后四位即可）
	 */
	public void updateKey(String cardNumber, CallbackAggregation.UpdateKeyCallback callback);

	/**
	 * 处理云闪付推送过来的消息
	 * @param message 云闪付推送过来的消息内容
	 */
	public void handleServerPushMsg(String message);

	/**
	 * 是否支持HCE卡模拟
	 * @return true: 支持, false: 不支持
	 */
	public boolean isDeviceSupportHCE();

	/**
	 * 获取支付方式设置
	 * @return 支付方式设置
	 */
	public YunpayHBInterface.PayMode getHCEPayMode();

	/**
	 * 更新云闪付密钥 新方法 密钥有标识，可以用最新的密钥判断是否更新 点击更新密钥时调用
	 * @param dapndata 密钥标识信息
	 */
	public void updateKeyNew(ShouldUpdateDapnBean dapndata, CallbackAggregation.UpdateKeyCallback callback);

	/**
	 * 云闪付获取FPAN
	 * @param context
	 * @param id 由业务方提供
	 */
	public void getFpan(Context context, Handler mHandler, int id, String cardNo, String payMode);

	/**
	 * 生成交易编号
	 */
	public String generateSerialNo(String transType);

    /**
     * The values accepted by setHCEPayMode and returned by getHCEPayMode.
     */
    public enum PayMode { PAYMODEL_MANUAL, PAYMODEL_SCREEN_ON, PAYMODEL_SCREEN_PRESENDT };
}
