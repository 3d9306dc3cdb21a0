/*
 * Handles the recharge reply. A reply whose arg1 is not 1 is resubmitted until retries reaches
 * maxRetries; after that, the status decides between the result screen and a failure toast.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import unnamed.PlatformActionHelper;

import com.edog.ELibrary;

class HuaFeiChongZhiConfirmHandler extends Handler {

	final HuaFeiChongZhiConfirm activity;

	static { ELibrary.getLibrary().i1("MTQ1Ng=="); }
	
   HuaFeiChongZhiConfirmHandler(HuaFeiChongZhiConfirm activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      // 服务器应答：arg1为1时obj为应答报文，status为"0"时充值成功；没有送达时重发，最多maxRetries次
      if (message.arg1 != 1 && activity.retries < activity.maxRetries) {
         // With maxRetries 3, the fourth undelivered reply skips this branch and reaches the
         // status check, which reports failure unless replyStatus yields "0".
         activity.retries++;
         activity.submit();
         return;
      }
      String status = PlatformActionHelper.replyStatus(message);
      if ("0".equals(status)) {
         activity.showResult();
      } else {
         activity.showMyToast("充值失败，请稍后再试");
         // Re-enabled so the user can submit again after a failed recharge.
         activity.findViewById(R.id.huafei_confirm_submit).setEnabled(true);
      }
   }
}
