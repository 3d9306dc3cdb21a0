/*
 * Submit button of the transfer confirm screen: it stops without a valid password, otherwise
 * disables itself and runs ZhuanZhangConfirmTask on a new thread.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.view.View;

import com.edog.ELibrary;

class ZhuanZhangConfirmClickListener implements View.OnClickListener {
	final ZhuanZhangConfirm confirm;
	private final Bundle bundle;

	static {
		ELibrary.getLibrary().i1("MTU5MA==");
	}

	ZhuanZhangConfirmClickListener(ZhuanZhangConfirm confirm, Bundle bundle) {
		this.confirm = confirm;
		this.bundle = bundle;
	}

	@Override
	public void onClick(View view) {
		if (!confirm.isPasswordValid()) {
			confirm.showMyToast("请输入密码");
			return;
		}
		// 转账请求在后台线程发出
		view.setEnabled(false);
		// The button was just disabled to block a second submit while this runs;
		// ZhuanZhangConfirmHandler re-enables the submit view when the transfer fails.
		new Thread(new ZhuanZhangConfirmTask(this, bundle)).start();
	}

}
