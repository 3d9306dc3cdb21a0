/*
 * Handles Jihuo's replies. Code 1 with a parsed reply passes panInstCode to onCodeSent, and code 2
 * marks the local card active and closes the screen. Anything else releases the busy flag and
 * shows a failure label.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.edog.ELibrary;

import java.util.HashMap;

import com.symetor.hce.PBOCHCE.db.HCECardModel;

import unnamed.CardRequest;
import unnamed.ResponseParser;

class JihuoHandler extends Handler {

	final Jihuo activity;

	static { ELibrary.getLibrary().i1("MTQ2MA=="); }
	
   JihuoHandler(Jihuo activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      HashMap<String, String> response = message.obj instanceof String ? ResponseParser.parseResponse(activity, (String) message.obj) : null;
      // A non-String obj or an unparseable reply gives null and takes the failure branch for
      // either code.
      if (message.what == 1 && response != null) {
         activity.onCodeSent(response.get("panInstCode"));
      } else if (message.what == 2 && response != null) {
         // Releasing the shared CardRequest flag lets other card requests start; the code 1
         // success path leaves the flag as it was.
         CardRequest.setBusy(false);
         // 本地卡记录改为正常（状态1）
         HCECardModel.updateSTATUS(activity, activity.activationCardNo, 1);
         Toast.makeText(activity, "激活成功", Toast.LENGTH_SHORT).show();
         activity.finish();
      } else {
         CardRequest.setBusy(false);
         // Every code other than 1, including 2, gets the activation failure text.
         activity.statusLabel.setText(message.what == 1 ? "验证码发送失败" : "激活失败");
      }
   }
}
