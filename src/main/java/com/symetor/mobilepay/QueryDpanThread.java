package com.symetor.mobilepay;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

class QueryDpanThread extends Thread {
	final QueryDpanXiuGai queryDpan;

	static {
		ELibrary.getLibrary().i1("MTU3Mw==");
	}

	/**
	 * Private, so only code inside this class can create instances.
	 */
	private QueryDpanThread(QueryDpanXiuGai queryDpan) {
		this.queryDpan = queryDpan;
	}

	CardInfo cardInfo;
	@Override
	public void run() {
	}
}
