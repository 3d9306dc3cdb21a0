/*
 * Loads the status of the card on CardDetail: with no local HCE card for that number it asks the
 * screen to query the status, otherwise it sets the status and requests details.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.db.HCECardModel;

class CardDetailRunnable implements Runnable {
	final CardDetail detail;

	static {
		ELibrary.getLibrary().i1("MTc3OA==");
	}

	CardDetailRunnable(CardDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		// 卡状态：云闪付卡有可用密钥为正常，已注销为注销，否则待激活；SD卡上的卡向发卡行查询
		HCECardModel card = HCECardModel.getHCECardByCardNo(detail, detail.cardInfo.cardNo);
		if (card == null) {
			detail.queryStatus();
			return;
		}
		// Only STATUS 1 or 3 is passed through as text; any other value, such as 2, becomes "0".
		detail.setStatus(card.STATUS == 1 || card.STATUS == 3 ? String.valueOf(card.STATUS) : "0");
		card.getCardDetail(new CardDetailHceCallback(detail), card.getDpan());
	}

}
