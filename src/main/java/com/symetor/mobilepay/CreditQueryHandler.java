/*
 * Fills CreditQuery's views from query replies. Code 1 carries a balance, and code 2 carries the
 * holder name and card number; code 2 also schedules closing the progress dialog.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

import java.util.HashMap;

class CreditQueryHandler extends Handler {

	final CreditQuery activity;

	static { ELibrary.getLibrary().i1("MTQzNg=="); }
	
   CreditQueryHandler(CreditQuery activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      // what 1：余额；what 2：卡片信息，收到后关闭等待框
      @SuppressWarnings("unchecked")
      HashMap<String, String> result = (HashMap<String, String>) message.obj;
      if (message.what == 1) {
         String balance = result.get("balance");
         // A missing or empty balance shows empty text. Otherwise the balance is parsed as a
         // double and formatted by the activity's formatter, and a non-numeric value throws
         // NumberFormatException.
         CreditQuery.access$4000(activity).setText(balance == null || balance.equals("") ? "" : CreditQuery.access$5000(activity).format(Double.parseDouble(balance)));
      } else if (message.what == 2) {
         CreditQuery.access$4300(activity).setText(result.get("holder"));
         String cardNo = result.get("cardNo");
         // Only numbers longer than 10 characters are masked, keeping the first 6 and last 4; for
         // example, 6222021234567890 shows as 622202******7890. Shorter or missing numbers leave
         // the field unchanged.
         if (cardNo != null && cardNo.length() > 10) {
            CreditQuery.access$4500(activity).setText(cardNo.substring(0, 6) + "******" + cardNo.substring(cardNo.length() - 4));
         }
         // The runnable is queued rather than run here, so the dialog closes after this message
         // has been handled.
         post(new CreditQueryRunnable(this));
      }
   }
}
