/*
 * Turns the pay-password check into handler messages for ForgetPWD. Success sends empty message 2,
 * and failure sends the text as message 0, dropping the numeric code.
 */
package com.symetor.mobilepay;

import com.symetor.hce.CallbackAggregation;
import com.edog.ELibrary;

public class ForgetPwdVerifyPasswordCallback implements CallbackAggregation.VerifyCardPayPasswordCallback{

	final ForgetPWD activity;

	static { ELibrary.getLibrary().i1("MTQ1MQ=="); }
	
   public ForgetPwdVerifyPasswordCallback(ForgetPWD activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess() {
      activity.handler.sendEmptyMessage(2);
   }

   @Override
   public void onFailure(int code, String message) {
      activity.handler.obtainMessage(0, message).sendToTarget();
   }
}
