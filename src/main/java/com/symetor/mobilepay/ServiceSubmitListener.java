/*
 * Finish button of the Service intro pages: closes the intro by finishing the Service activity.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ServiceSubmitListener implements View.OnClickListener {
	final Service service;

	static {
		ELibrary.getLibrary().i1("MTU3Nw==");
	}

	ServiceSubmitListener(Service service) {
		this.service = service;
	}

	@Override
	public void onClick(View view) {
		// 看完了，关闭介绍
		service.finish();
	}
}
