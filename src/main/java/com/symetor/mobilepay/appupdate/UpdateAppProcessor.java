package com.symetor.mobilepay.appupdate;

import android.content.Context;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController.Callback;
import com.edog.ELibrary;

import java.util.HashMap;

public class UpdateAppProcessor  {

	static {
		ELibrary.getLibrary().i1("MTM5OQ==");
	}
	
	public static void getAppVersion(Handler handler) {
	}
	
	
	/**
	 * 获取APP数据
	 */
	public static void getAppData(String appId, String osType,
			Handler handler) {
	}
	
	
	static class HandlerCallback implements Callback {
		private final Handler handler;

		static {
			ELibrary.getLibrary().i1("MTM5OA==");
		}
		
		HandlerCallback (Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onFinished(boolean isSuccess, Object result) {
		}

	}

	public static void doHttpRequest(HashMap<String, String> nParaObj,
			Context context, Handler handler) {
	}
}
