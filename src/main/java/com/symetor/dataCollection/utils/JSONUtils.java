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
		JSONObject json = new JSONObject();
		json.put(TYPE, "appID");
		return json;
	}

	public static JSONObject getLoginSendJson(Login login) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(TYPE, "login");
		json.put("channelID", login.getChannelID());
		json.put("userID", login.getUserID());
		json.put("loginTime", login.getLoginTime());
		return json;
	}

	public static JSONObject getStartupSendJson(Startup startup) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(TYPE, "startup");
		json.put("isFirst", startup.getIsFirst());
		json.put("startupTime", startup.getStartupTime());
		return json;
	}

	public static JSONObject getErrorSendJson(ErrorEntity error) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(TYPE, "error");
		json.put("errorNo", error.getErrorNo());
		json.put("errorDesc", error.getErrorDesc());
		json.put("happenTime", error.getHappenTime());
		return json;
	}

	/** 取 json 字符串中 key 对应的数组, 取不到时返回 dflt */
	public static JSONArray getJSONArray(String json, String key, JSONArray dflt) {
		try {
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
