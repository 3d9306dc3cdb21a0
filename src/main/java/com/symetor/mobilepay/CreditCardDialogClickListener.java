/*
 * Dialog button handler that dismisses the dialog and then finishes CreditCard; CreditCardHandler
 * attaches it to its confirmation dialog.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class CreditCardDialogClickListener implements DialogInterface.OnClickListener {

	final CreditCard activity;

	static { ELibrary.getLibrary().i1("MTQzMw=="); }
	
   CreditCardDialogClickListener(CreditCard activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.finish();
   }
}
