package com.symetor.mobilepay;

import android.view.View;
import android.widget.AdapterView;

import com.edog.ELibrary;

/**
 * Item-click listener for the city list. It keeps the activity it was built for.
 */
class CitySelectItemClickListener implements AdapterView.OnItemClickListener{

	final CitySelectActivity activity;

	static { ELibrary.getLibrary().i1("MTQyOA=="); }
	
   CitySelectItemClickListener(CitySelectActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      
   }
}
