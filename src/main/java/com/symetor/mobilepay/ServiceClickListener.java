/*
 * Previous-page button of the Service intro: asks Service.showPage for the page before the current
 * ViewPager item, so on page 0 it passes -1.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ServiceClickListener implements View.OnClickListener {
	final Service service;

	static {
		ELibrary.getLibrary().i1("MTU3NQ==");
	}

	ServiceClickListener(Service service) {
		this.service = service;
	}

	@Override
	public void onClick(View view) {
		// 上一页
		service.showPage(service.viewPager.getCurrentItem() - 1);
	}
}
