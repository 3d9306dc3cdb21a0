/*
 * Joins the arguments into fixed-order tag fields with no outer element and no escaping, and null
 * arguments appear as "null". Each trade round sends the Trade_IC_Seq it was given. The end
 * request drops BRH_NO and fixes the sequence to END, with icData carrying the result of the card
 * write.
 */
package unnamed;

/**
 * 行业卡充值交易报文（交给PlatformActionHelper上送平台）
 */
public class RequestBuilder {

	/**
	 * 充值交易的一轮：seq为Trade_IC_Seq（REGBG/BEGIN/服务器上次下发的值），icData为卡片指令结果
	 */
	public static String buildBocOSTradeRequest(String txCode, String userId, String areaCode, String type, String channel,
			String merchantNo, String payCard, String amount, String branchNo, String txLogNo, String seq, String icData) {
		// Tag order and spelling are fixed, so whatever parses this on the platform side depends
		// on them.
		return "<TX_CODE>" + txCode + "</TX_CODE><USER_ID>" + userId + "</USER_ID><AREA_CODE>" + areaCode
				+ "</AREA_CODE><CARD_TYPE>" + type + "</CARD_TYPE><CHANNEL>" + channel + "</CHANNEL><MERCHANT_NO>" + merchantNo
				+ "</MERCHANT_NO><CARD_NO>" + payCard + "</CARD_NO><AMT>" + amount + "</AMT><BRH_NO>" + branchNo
				+ "</BRH_NO><TX_LOG_NO>" + txLogNo + "</TX_LOG_NO><Trade_IC_Seq>" + seq + "</Trade_IC_Seq><Trade_IC_Data>" + icData
				+ "</Trade_IC_Data>";
	}

	/**
	 * 充值结束报文：Trade_IC_Seq为END，icData为写卡后的指令结果
	 */
	public static String buildBocOSEndRequest(String txCode, String userId, String areaCode, String type, String channel,
			String merchantNo, String payCard, String amount, String txLogNo, String icData) {
		return "<TX_CODE>" + txCode + "</TX_CODE><USER_ID>" + userId + "</USER_ID><AREA_CODE>" + areaCode
				+ "</AREA_CODE><CARD_TYPE>" + type + "</CARD_TYPE><CHANNEL>" + channel + "</CHANNEL><MERCHANT_NO>" + merchantNo
				+ "</MERCHANT_NO><CARD_NO>" + payCard + "</CARD_NO><AMT>" + amount + "</AMT><TX_LOG_NO>" + txLogNo
				+ "</TX_LOG_NO><Trade_IC_Seq>END</Trade_IC_Seq><Trade_IC_Data>" + icData + "</Trade_IC_Data>";
	}
}
