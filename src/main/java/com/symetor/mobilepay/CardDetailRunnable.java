package com.symetor.mobilepay;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.db.HCECardModel;

import unnamed.TransferContact;
import unnamed.TransferContactStore;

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
		// 卡状态：云闪付卡有可用密钥为正常，已注销为注销，否则待激活；银行卡为正常，Zhuxiao记为“注销”后为注销（其状态"3"是SD卡已发卡）
		HCECardModel card = HCECardModel.getHCECardByCardNo(detail, detail.cardInfo.cardNo);
		String status = "1";
		if (card != null) {
			status = card.STATUS == 1 || card.STATUS == 3 ? String.valueOf(card.STATUS) : "0";
		}
		for (TransferContact contact : TransferContactStore.normalCardList) {
			if (detail.cardInfo.cardNo.equals(contact.cardNo.replace(" ", "")) && "注销".equals(contact.status)) {
				status = "3";
			}
		}
		detail.setStatus(status);
		if (card != null) {
			card.getCardDetail(new CardDetailHceCallback(detail), card.getDpan());
		}
	}

}
