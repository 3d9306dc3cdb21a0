/*
 * Builds the JSON records sent to the collection server, one object per record with a type field
 * naming its kind. It also reads arrays or objects out of server replies. The readers never throw:
 * any parse failure, missing key or wrong value type yields the caller's default.
 */
package com.symetor.dataCollection.utils;

import com.symetor.dataCollection.entity.ErrorEntity;
import com.symetor.dataCollection.entity.Login;
import com.symetor.dataCollection.entity.Startup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传数据的 json 组装与服务器回传数据的解析; 每条记录以 type 区分种类
 */
public class JSONUtils {

	private static final String TYPE = "type";

	private JSONUtils() {
	}

	/** 请求 appID 的记录 */
	public static JSONObject getAppIdSendJson() throws JSONException {
		return new JSONObject().put(TYPE, "appID");
	}

	public static JSONObject getLoginSendJson(Login login) throws JSONException {
		// A null getter value makes org.json drop that key, so the record then lacks it.
		return new JSONObject().put(TYPE, "login").put("channelID", login.getChannelID()).put("userID", login.getUserID())
				.put("loginTime", login.getLoginTime());
	}

	public static JSONObject getStartupSendJson(Startup startup) throws JSONException {
		return new JSONObject().put(TYPE, "startup").put("isFirst", startup.getIsFirst()).put("startupTime", startup.getStartupTime());
	}

	public static JSONObject getErrorSendJson(ErrorEntity error) throws JSONException {
		return new JSONObject().put(TYPE, "error").put("errorNo", error.getErrorNo()).put("errorDesc", error.getErrorDesc())
				.put("happenTime", error.getHappenTime());
	}

	/** 取 json 字符串中 key 对应的数组, 取不到时返回 dflt */
	public static JSONArray getJSONArray(String json, String key, JSONArray dflt) {
		try {
			// Example: {"list":[1]} with key list gives [1], while the same text with key data, or
			// text that is not JSON, gives dflt.
			return new JSONObject(json).getJSONArray(key);
		} catch (Exception e) {
			return dflt;
		}
	}

	/** 取 json 字符串中 key 对应的对象, 取不到时返回 dflt */
	public static JSONObject getJSONObject(String json, String key, JSONObject dflt) {
		try {
			return new JSONObject(json).getJSONObject(key);
		} catch (Exception e) {
			return dflt;
		}
	}
}
