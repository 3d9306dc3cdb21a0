/*
 * Submit button handler for CreditCard: it copies the typed phone number into the activity and
 * then calls submit().
 */
package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

class CreditCardInputClickListener implements View.OnClickListener {

	final CreditCard activity;

	private final EditText inputField;

	static { ELibrary.getLibrary().i1("MTQzNQ=="); }
	
   CreditCardInputClickListener(CreditCard activity, EditText inputField) {
      this.activity = activity;
      this.inputField = inputField;
   }

   @Override
   public void onClick(View view) {
      // The number is stored before submit() runs. CreditCardHandler later shows this same field
      // in its confirmation dialog.
      activity.phoneNumber = inputField.getText().toString();
      activity.submit();
   }
}
