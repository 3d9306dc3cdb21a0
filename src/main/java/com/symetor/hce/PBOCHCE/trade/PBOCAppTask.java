/*
 * Runnable that hands the pending trade record of a PBOCApp to its handler at most once.
 */
package com.symetor.hce.PBOCHCE.trade;

import com.edog.ELibrary;

class PBOCAppTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTIwOA==");
	}
	final PBOCApp app;

	PBOCAppTask(PBOCApp app) {
		this.app = app;
	}

	/**
	 * 卡片离场后：把本次交易结果交给主线程的PBOCMessageHandler（0 成功，1 失败）
	 */
	@Override
	public void run() {
		TradeRecord record = app.record;
		// The record is cleared before it is sent, so a repeated run finds null and sends nothing.
		app.record = null;
		if (record != null) {
			// what 0 marks success (no message) and 1 marks failure. The record travels as
			// msg.obj.
			app.handler.obtainMessage(record.message == null ? 0 : 1, record).sendToTarget();
		}
    }
}
