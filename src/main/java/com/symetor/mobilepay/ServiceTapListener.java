/*
 * Next-page button of the Service intro: asks Service.showPage for the page after the current
 * ViewPager item, for example 2 when item 1 is showing.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ServiceTapListener implements View.OnClickListener {
	final Service service;

	static {
		ELibrary.getLibrary().i1("MTU3Ng==");
	}

	ServiceTapListener(Service service) {
		this.service = service;
	}

	@Override
	public void onClick(View view) {
		// 下一页
		service.showPage(service.viewPager.getCurrentItem() + 1);
	}
}
