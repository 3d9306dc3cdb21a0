package com.symetor.hce.PBOCHCE.Activity;

/**
 * 交易明细查询回调（HCETradeLogActivity持有）
 */
class TradeInfoCallBack {
}
