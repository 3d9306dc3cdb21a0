/*
 * Last step of the recharge reply chain, posted with the parsed map. A status of "0" shows the
 * result; any other value, including a missing status, shows the failure prompt.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import java.util.HashMap;

class ChongZhiHandlerMapTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTM4Mg==");
		}
	final ChongZhiHandler handler;
	private final HashMap params;

	ChongZhiHandlerMapTask(ChongZhiHandler c, HashMap p) {
		handler = c;
		params = p;
	}

	@Override
	public void run() {
		// status为"0"时圈存成功
		if ("0".equals(params.get("status"))) {
			handler.chongZhi.showResult();
		} else {
			handler.chongZhi.showMessage("圈存失败，请稍后再试", "fail");
		}
	}
}
