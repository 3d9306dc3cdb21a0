/*
 * Forwards a debit-card lookup to ForgetPWD's handler. Success posts the MineCard as message 1 and
 * failure posts the error text as message 0, the codes ForgetPwdHandler maps to onCardFound and
 * onFailed.
 */
package com.symetor.mobilepay;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.edog.ELibrary;

public class ForgetPwdDebitInfoCallback implements CallbackAggregation.DebitMainInfoCallBack{

	final ForgetPWD activity;

	static { ELibrary.getLibrary().i1("MTQ0OQ=="); }
	
   public ForgetPwdDebitInfoCallback(ForgetPWD activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(MineCard card) {
      activity.handler.obtainMessage(1, card).sendToTarget();
   }

   @Override
   public void onFailure(String message) {
      activity.handler.obtainMessage(0, message).sendToTarget();
   }
}
