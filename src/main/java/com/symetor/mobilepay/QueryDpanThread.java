/*
 * Background thread that builds the DPAN list for QueryDpanXiuGai, with one entry per HCE card and
 * then one per stored transfer contact, and posts it to the screen's handler as message what 0.
 */
package com.symetor.mobilepay;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.db.HCECardModel;

import java.util.ArrayList;
import java.util.Map;

import unnamed.CardViewEntity;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

class QueryDpanThread extends Thread {
	final QueryDpanXiuGai queryDpan;

	static {
		ELibrary.getLibrary().i1("MTU3Mw==");
	}

	/**
	 * Package-private, so the screen can start it.
	 */
	QueryDpanThread(QueryDpanXiuGai queryDpan) {
		this.queryDpan = queryDpan;
	}

	CardInfo cardInfo;
	@Override
	public void run() {
		// 云闪付卡的DPAN（备注为主账号），再加上卡号对应的DPAN
		ArrayList<CardViewEntity> list = new ArrayList<CardViewEntity>();
		// HCE entries come first, in getAllCardList order; contact entries follow in the map's
		// iteration order.
		for (HCECardModel card : HCECardModel.getAllCardList(queryDpan)) {
			CardViewEntity entity = new CardViewEntity();
			entity.setCardNo(card.getDpan());
			entity.setNickname(card.MACARDNO);
			list.add(entity);
		}
		// Contact entries take the map key as nickname and the contact's dpan as card number.
		for (Map.Entry<String, TransferContact> entry : TransferContactStore.contactMap.entrySet()) {
			CardViewEntity entity = new CardViewEntity();
			entity.setCardNo(entry.getValue().dpan);
			entity.setNickname(entry.getKey());
			list.add(entity);
		}
		// obtainMessage carries the list in obj, and the handler processes it on its own thread
		// rather than this one.
		queryDpan.handler.obtainMessage(0, list).sendToTarget();
	}
}
