/*
 * Routes ForgetPWD's background results to the activity on the handler's thread. Code 1 delivers
 * the found card and code 2 reports the pay password verified; any other code, including 0, goes
 * to onFailed with obj as its text.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.bean.MineCard;

class ForgetPwdHandler extends Handler{

	final ForgetPWD activity;

	static { ELibrary.getLibrary().i1("MTQ0Mw=="); }
	
	ForgetPwdHandler(ForgetPWD activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// 1 卡片信息已查到，2 支付密码验证通过，0 失败
		switch (message.what) {
		case 1:
			activity.onCardFound((MineCard) message.obj);
			break;
		case 2:
			activity.onVerified();
			break;
		default:
			activity.onFailed((String) message.obj);
			break;
		}
	}
}
