/*
 * Opens a page inside the app: a click starts CCBWebviewActivity with the page address in the
 * "url" extra, launched through the activity's myStartActvity helper.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;
import com.symetor.mobile_ccbwebview.CCBWebviewActivity;
import com.symetor.request.ServerConfig;

class ContractUsSecondClickListener implements View.OnClickListener {

	final ContractUs activity;

	static { ELibrary.getLibrary().i1("MTQzMQ=="); }
	
   ContractUsSecondClickListener(ContractUs activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // 在程序内打开本行网站
      Intent intent = new Intent(activity, CCBWebviewActivity.class);
      // The fixed address goes through ServerConfig.rebase first, so the page actually loaded is
      // whatever that call returns.
      intent.putExtra("url", ServerConfig.rebase("http://www.bank.example/cn/index.html"));
      activity.myStartActvity(intent, false, 0);
   }
}
