/*
 * Binder holding a HomeService; getService gives clients bound in the same process direct access
 * to that instance.
 */
package com.symetor.mobilepay;

import android.os.Binder;

import com.edog.ELibrary;

public class HomeServiceBinder extends Binder {

	final HomeService service;

	static { ELibrary.getLibrary().i1("MTQ1NA=="); }
   public HomeServiceBinder(HomeService service) {
      this.service = service;
   }

   public HomeService getService() {
      return service;
   }
}
