/*
 * Runnable that CreditQueryHandler posts once card details arrive; running it dismisses the
 * progress dialog opened for the query.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.ProgressDialogUtil;

class CreditQueryRunnable implements Runnable {

	final CreditQueryHandler handler;

	static { ELibrary.getLibrary().i1("MTQzNw=="); }
	
	CreditQueryRunnable(CreditQueryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// 查询结束，关闭等待框
		ProgressDialogUtil.dismissProgress();
	}
}
