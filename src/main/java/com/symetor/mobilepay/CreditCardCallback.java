/*
 * Receives plain text from a secure input component and stores it as the CreditCard activity's
 * expiryDate; visibility changes are ignored.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class CreditCardCallback implements CardStateListener {

	final CreditCard activity;

	static { ELibrary.getLibrary().i1("MTQzNA=="); }
   
   CreditCardCallback(CreditCard activity) {
      this.activity = activity;
   }

   @Override
   public void getShowState(boolean show) {
      
   }

   @Override
   public void getPlain(String plain) {
      // Each call overwrites the value stored by the call before it.
      activity.expiryDate = plain;
   }
}
