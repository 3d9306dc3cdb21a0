/*
 * Steps LoadingActivity's startup on the handler's thread. Code 0 checks the network, codes 1 and
 * 2 move to steps 2 and 3, and code 3 shows the no-network dialog; other codes are ignored.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class LoadingActivityHandler extends Handler{

	final LoadingActivity activity;

	static { ELibrary.getLibrary().i1("MTQ2NQ=="); }
	
	LoadingActivityHandler(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// 检测网络、下载证书
			activity.checkNetwork();
			break;
		case 1:
			// 证书已下载
			activity.startStep(2);
			break;
		case 2:
			activity.startStep(3);
			break;
		case 3:
			// 证书下载失败
			activity.showNoNetworkDialog();
			break;
		default:
			break;
		}
	}
}
