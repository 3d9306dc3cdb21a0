/*
 * Flattens ChongZhiXiuGai reply text into a string map, built from the first response element's
 * txCode, status, message, optional SCRIPT and every params entry. It then posts
 * ChongZhiXiuGaiMapTask; parse failures go to onErrorMessage instead.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

class ChongZhiXiuGaiTextTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTM5Mg==");
		}
	
	final ChongZhiXiuGaiHandler handler;
	private final String text;

	ChongZhiXiuGaiTextTask(ChongZhiXiuGaiHandler c, String t) {
		handler = c;
		text = t;
	}

	@Override
	public void run() {
		// 应答报文 {"response":[{"txCode":..,"status":..,"params":{..}}]} 转为键值
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONObject answer = new JSONObject(text).getJSONArray("response").getJSONObject(0);
			map.put("txCode", answer.optString("txCode"));
			map.put("status", answer.optString("status"));
			map.put("message", answer.optString("message"));
			if (answer.has("SCRIPT")) {
				map.put("SCRIPT", answer.optString("SCRIPT"));
			}
			JSONObject params = answer.optJSONObject("params");
			if (params != null) {
				// Params entries are copied after the fixed fields, so a params key such as
				// "status" overwrites the top-level status.
				for (Iterator<String> keys = params.keys(); keys.hasNext();) {
					String key = keys.next();
					map.put(key, params.optString(key));
				}
			}
		} catch (JSONException e) {
			// The unparsed text travels as obj of a what-0 message with both args 0, and no map
			// task is posted.
			handler.chongZhiXiuGai.onErrorMessage(handler.obtainMessage(0, 0, 0, text));
			return;
		}
		handler.post(new ChongZhiXiuGaiMapTask(handler, map));
	}
}
