/*
 * Secure-input listener for Jihuo that stores the entered plain text in inputText; show-state
 * changes are ignored.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class JihuoCallback implements CardStateListener {

	final Jihuo activity;

	static { ELibrary.getLibrary().i1("MTQ2MQ=="); }
	
   JihuoCallback(Jihuo activity) {
      this.activity = activity;
   }

   @Override
   public void getShowState(boolean show) {
      
   }

   @Override
   public void getPlain(String plain) {
      activity.inputText = plain;
   }
}
