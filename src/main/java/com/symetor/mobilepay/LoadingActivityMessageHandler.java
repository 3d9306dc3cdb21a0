/*
 * Ends the loading screen. Every message first closes a showing progress dialog; then 100 moves on
 * to the guide or main screen and 64 shows the no-network dialog.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.util.PreferenceUtils;

class LoadingActivityMessageHandler extends Handler {

	final LoadingActivity activity;

	static { ELibrary.getLibrary().i1("MTQ3Mw=="); }
	
   LoadingActivityMessageHandler(LoadingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
         activity.progressDialog.dismiss();
      }
      if (message.what == 100) {
         // 第一次使用先看引导页，以后直接进入主界面
         boolean used = PreferenceUtils.getPrefBoolean(activity, "first_use", false);
         // first_use defaults to false, so a fresh install opens GuideActivity; loading goes
         // straight to MobilePay only once that preference is true.
         Intent intent = new Intent(activity, used ? MobilePay.class : GuideActivity.class);
         activity.startActivity(intent);
         // Finishing keeps the loading screen out of the back stack.
         activity.finish();
      } else if (message.what == 64) {
         activity.showNoNetworkDialog();
      }
   }
}
