package com.symetor.mobilepay;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.db.HCECardModel;

class CardDetailRunnable implements Runnable {
	final CardDetail detail;

	static {
		ELibrary.getLibrary().i1("MTc3OA==");
	}

	/**
	 * Stores detail once; run() executes on whatever thread invokes it.
	 */
	CardDetailRunnable(CardDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		// 卡状态：云闪付卡有可用密钥为正常，否则待激活；银行卡为正常
		HCECardModel card = HCECardModel.getHCECardByCardNo(detail, detail.cardInfo.cardNo);
		detail.setStatus(card != null && card.STATUS != 1 ? "0" : "1");
	}

}
