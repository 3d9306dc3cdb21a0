/*
 * Parses recharge reply text into a map holding txCode and status from the first element of the
 * response array, then posts ChongZhiHandlerMapTask on the same handler to act on it.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ChongZhiHandlerTextTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTM4NA==");
		}
	
	final ChongZhiHandler handler;
	private final String text;

	ChongZhiHandlerTextTask(ChongZhiHandler c, String t) {
		handler = c;
		text = t;
	}

	@Override
	public void run() {
		// 应答报文 {"response":[{"txCode":..,"status":..,"params":{..}}]} 取出交易码和状态
		HashMap<String, String> map = new HashMap<String, String>();
		// Bad JSON, a missing response array or an empty array throws and ends in the failure
		// prompt without posting; absent fields become empty strings through optString.
		try {
			JSONObject answer = new JSONObject(text).getJSONArray("response").getJSONObject(0);
			map.put("txCode", answer.optString("txCode"));
			map.put("status", answer.optString("status"));
		} catch (JSONException e) {
			handler.chongZhi.showMessage("圈存失败，请稍后再试", "fail");
			return;
		}
		handler.post(new ChongZhiHandlerMapTask(handler, map));
	}
}
