/*
 * Refresh button for CreditQuery: it shows a progress dialog and then fires two queries. Their
 * final arguments, 1 and 2, match the codes CreditQueryHandler switches on.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

import unnamed.CreditQueryService;
import unnamed.ProgressDialogUtil;

class CreditQueryClickListener implements View.OnClickListener{

	final CreditQuery activity;

	static { ELibrary.getLibrary().i1("MTQzOA=="); }
	
	CreditQueryClickListener(CreditQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 再次查询余额
		ProgressDialogUtil.showProgress(activity, "正在查询，请稍候...", false);
		// Both calls receive the same three activity values. The progress dialog is closed only
		// once CreditQueryHandler handles code 2.
		CreditQueryService.queryCredit("", CreditQuery.access$3700(activity), CreditQuery.access$4800(activity), activity, CreditQuery.access$5100(activity), 1);
		CreditQueryService.queryCard("", CreditQuery.access$3700(activity), CreditQuery.access$4800(activity), activity, CreditQuery.access$5100(activity), 2);
	}
}
