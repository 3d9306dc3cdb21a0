/*
 * Handles the issuer's reply on the handler's thread. A String reply that parses shows a
 * non-cancelable dialog naming the phone number, and anything else shows a short failure toast.
 */
package com.symetor.mobilepay;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.edog.ELibrary;

import java.util.HashMap;

import unnamed.ResponseParser;

class CreditCardHandler extends Handler {

	final CreditCard activity;

	static { ELibrary.getLibrary().i1("MTQzMg=="); }
	
   CreditCardHandler(CreditCard activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      // 发卡行应答：成功提示验证码已发往预留手机，确定后关闭本页
      HashMap<String, String> response = message.obj instanceof String ? ResponseParser.parseResponse(activity, (String) message.obj) : null;
      // A non-String obj, or a reply that ResponseParser turns into null, falls through to the
      // toast branch.
      if (response != null) {
         // Because setCancelable(false) is set, the only way out is the OK button, and its
         // listener finishes the activity.
         new AlertDialog.Builder(activity).setMessage("验证码已发送至" + activity.phoneNumber).setCancelable(false)
               .setPositiveButton("确定", new CreditCardDialogClickListener(activity)).show();
      } else {
         Toast.makeText(activity, "验证失败", Toast.LENGTH_SHORT).show();
      }
   }
}
