/*
 * Asks the app store for version records, receives the answer on a main-looper Handler, parses it
 * and offers the first newer version in a confirm dialog. Message what 1 carries the response
 * text, and any other value is logged as a failure. Choosing to update opens an UpdateAppDialog
 * for that app and starts the download.
 */
package com.symetor.mobilepay.appupdate;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ToastUtil;

/**
 * 版本更新：向App商店查询本程序的版本，有新版本时提示下载
 */
public class UpdateManager {
	private final Context context;

	/**
	 * Bound to the main Looper, so checkVersion and its dialog run on the UI thread whichever
	 * thread sends the result.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				checkVersion((String) msg.obj);
			} else {
				Logger.log("版本检查失败：" + msg.obj);
			}
		}
	};

	public UpdateManager(Context context) {
		this.context = context;
	}

	/**
	 * 静默检查：只在有新版本时提示，查询失败或已是最新时什么也不做
	 */
	public void updateAppVersionSlient() {
		UpdateAppProcessor.getAppVersion(handler);
	}

	/**
	 * 应答：{"retCode":"0","apps":[APP记录,...]}
	 */
	private void checkVersion(String result) {
		AppDetailList list = new AppDetailList();
		try {
			JSONObject json = new JSONObject(result);
			list.setRetCode(json.optString("retCode"));
			List<AppDetail> apps = new ArrayList<AppDetail>();
			JSONArray array = json.optJSONArray("apps");
			// A missing apps array leaves the list empty, so nothing is offered.
			for (int i = 0; array != null && i < array.length(); i++) {
				apps.add(AppDetail.parseAppString(array.getString(i)));
			}
			list.setApps(apps);
		} catch (JSONException e) {
			Logger.log("版本检查应答格式错误：" + result);
			return;
		}
		// Any retCode other than "0", including a missing one (optString gives ""), ends the check
		// silently.
		if (!"0".equals(list.getRetCode())) {
			return;
		}
		for (final AppDetail app : list.getApps()) {
			// Null records are skipped; only the first record with a newer version gets a dialog,
			// and then the method returns.
			if (app != null && AppDetail.haveNewVersion(app.getAppVersion())) {
				ToastUtil.showConfirm(context, "发现新版本" + app.getAppVersion() + "\n" + app.getUpdateDesc(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								UpdateAppDialog download = new UpdateAppDialog(context, app.getAppId());
								download.show();
								download.start();
							}
						}, "立即更新", null, "以后再说", true);
				return;
			}
		}
	}
}
