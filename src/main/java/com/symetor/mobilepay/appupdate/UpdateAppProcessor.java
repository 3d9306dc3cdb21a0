/*
 * Fetches an app's data from the app store with a form POST on a new thread and reports the
 * outcome to an Android Handler. getAppVersion uses this app's package name as the appId,
 * getAppData turns appId and osType into a map, and doHttpRequest sends that map to APP_DATA_URL
 * after ServerConfig.rebase. HandlerCallback turns the result into a Message that is sent from the
 * worker thread and handled on the Handler's own thread.
 */
package com.symetor.mobilepay.appupdate;

import android.content.Context;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController.Callback;
import com.symetor.request.ServerConfig;
import com.edog.ELibrary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import unnamed.GlobalInfo;

public class UpdateAppProcessor  {

	static {
		ELibrary.getLibrary().i1("MTM5OQ==");
	}

	/** App商店的APP数据地址，与UpdateAppDialog的下载地址同在一台服务器 */
	static final String APP_DATA_URL = "http://appstore.example/mcmsfe/getAppDataForEBank.gsp";
	
	public static void getAppVersion(Handler handler) {
		// 本程序（包名即appId）在商店上的版本
		getAppData(GlobalInfo.appContext.getPackageName(), "Android", handler);
	}
	
	
	/**
	 * 获取APP数据
	 */
	public static void getAppData(String appId, String osType,
			Handler handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", appId);
		params.put("osType", osType);
		doHttpRequest(params, GlobalInfo.appContext, handler);
	}
	
	
	static class HandlerCallback implements Callback {
		private final Handler handler;

		static {
			ELibrary.getLibrary().i1("MTM5OA==");
		}
		
		HandlerCallback (Handler handler) {
			this.handler = handler;
		}

		/**
		 * 结果交给handler：what为1成功（obj为应答原文），0失败（obj为原因）
		 */
		@Override
		public void onFinished(boolean isSuccess, Object result) {
			handler.obtainMessage(isSuccess ? 1 : 0, result).sendToTarget();
		}

	}

	public static void doHttpRequest(HashMap<String, String> nParaObj,
			Context context, Handler handler) {
		final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The form fields follow HashMap iteration order, not the order in which they were put in.
		for (Map.Entry<String, String> e : nParaObj.entrySet()) {
			params.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		final HandlerCallback callback = new HandlerCallback(handler);
		// 在后台线程里以表单POST到App商店
		new Thread() {
			@Override
			public void run() {
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					HttpPost post = new HttpPost(ServerConfig.rebase(APP_DATA_URL));
					post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					HttpResponse response = client.execute(post);
					String text = EntityUtils.toString(response.getEntity(), "UTF-8");
					// Only status 200 counts as success; the body is passed in both cases, so a
					// non-200 reply reaches the handler as what 0 with the server's text as obj.
					callback.onFinished(response.getStatusLine().getStatusCode() == 200, text);
				} catch (IOException e) {
					callback.onFinished(false, e.toString());
				} finally {
					// This runs after a success or an IOException, so the client's connections are
					// released either way.
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
	}
}
