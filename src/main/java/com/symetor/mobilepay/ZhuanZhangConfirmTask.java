/*
 * Background step of a transfer: reads payee account, name and amount from its Bundle, using the
 * keys ZhuanZhangClickListener writes, and passes them to ZhuanZhangConfirm.submitTransfer after
 * running the amount through formatAmount.
 */
package com.symetor.mobilepay;

import android.os.Bundle;

import com.edog.ELibrary;

class ZhuanZhangConfirmTask implements Runnable {
	final ZhuanZhangConfirmClickListener clickListener;
	private final Bundle bundle;

	static {
		ELibrary.getLibrary().i1("MTU5MQ==");
	}

	ZhuanZhangConfirmTask(ZhuanZhangConfirmClickListener clickListener,
			Bundle bundle) {
		this.clickListener = clickListener;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		clickListener.confirm.submitTransfer(bundle.getString("payeeAccount"), bundle.getString("payeeName"),
				clickListener.confirm.formatAmount(bundle.getString("amount")));
	}
}
