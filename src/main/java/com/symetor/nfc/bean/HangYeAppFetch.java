/*
 * Reads the hangyeapp.json asset as UTF-8 text, parses it as a JSON array, and builds one
 * HangYeAppInfo per object with its five string fields.
 */
package com.symetor.nfc.bean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;

/**
 * 从资源文件 hangyeapp.json 读取行业卡应用列表
 */
public class HangYeAppFetch {
	public static final String FILE_NAME = "hangyeapp.json";

	public static ArrayList<HangYeAppInfo> fetchFromJSON(Context context) {
		ArrayList<HangYeAppInfo> list = new ArrayList<HangYeAppInfo>();
		try {
			// Lines are joined without separators, which JSON parsing allows because line breaks
			// there are only whitespace.
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(FILE_NAME), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
			JSONArray array = new JSONArray(sb.toString());
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				HangYeAppInfo info = new HangYeAppInfo();
				// optString returns "" for a missing key, so every field ends up non-null.
				info.hangyeName = obj.optString("hangyeName");
				info.idx1 = obj.optString("idx1");
				info.idx2 = obj.optString("idx2");
				info.areaCode = obj.optString("areaCode");
				info.type = obj.optString("type");
				list.add(info);
			}
		} catch (Exception e) {
			// Any failure, such as a missing asset or bad JSON, is only printed, and the objects
			// read so far are returned (possibly none). The result is never null.
			e.printStackTrace();
		}
		return list;
	}
}
