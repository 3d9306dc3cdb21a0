/*
 * Singleton that wraps collected records in a JSON envelope and posts them to the collection
 * server. setRequestUrl and setAppName must be called before posting, because both values are read
 * at call time. The appID in the header is read from DataPreferences each time a body is built,
 * and responses arrive through the caller's handler.
 */
package com.symetor.dataCollection.http.post;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.symetor.dataCollection.http.AsyncHttpResponseHandler;
import com.symetor.dataCollection.utils.DataPreferences;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向数据采集服务器发送 json 数据
 */
public class DataHttpClient {

	private static final String CONTENT_TYPE = "application/json";

	private static DataHttpClient instance;

	private final Context context;
	private final AsyncHttpClient client = new AsyncHttpClient();
	private String requestUrl;
	private String appName;

	private DataHttpClient(Context context) {
		this.context = context;
	}

	public static synchronized DataHttpClient getInstance(Context context) {
		if (instance == null) {
			instance = new DataHttpClient(context.getApplicationContext());
		}
		return instance;
	}

	public void setRequestUrl(String url) {
		this.requestUrl = url;
	}

	public void setAppName(String name) {
		this.appName = name;
	}

	/**
	 * 上传报文: {"header":{"appName":..,"appID":..},"request":[..]}
	 */
	public String getUploadPostStr(JSONArray arr) throws JSONException {
		JSONObject header = new JSONObject();
		header.put("appName", appName);
		// If no appID is stored, getStringValue returns null and org.json drops the key from the
		// header.
		header.put("appID", DataPreferences.getInstance(context).getStringValue("appID"));

		JSONObject json = new JSONObject();
		json.put("header", header);
		json.put("request", arr);
		return json.toString();
	}

	public void post(AsyncHttpResponseHandler handler, String body) {
		// The body is sent as UTF-8 with a JSON content type to whatever requestUrl was last set.
		client.post(context, requestUrl, new StringEntity(body, "UTF-8"), CONTENT_TYPE, handler);
	}
}
