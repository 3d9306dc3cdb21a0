/*
 * Returns the tapped city to whoever started CitySelectActivity: the item's name goes back as the
 * "city" extra with RESULT_OK, and then the picker closes.
 */
package com.symetor.mobilepay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.edog.ELibrary;
import com.symetor.mobilepay.ui.common.city.City;

class CitySelectItemClickListener implements AdapterView.OnItemClickListener{

	final CitySelectActivity activity;

	static { ELibrary.getLibrary().i1("MTQyOA=="); }
	
   CitySelectItemClickListener(CitySelectActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // 选中的城市交回调用的界面
      City city = (City) parent.getItemAtPosition(position);
      // The adapter item must be a City, or the cast above throws; only the name travels back, not
      // the City object.
      activity.setResult(Activity.RESULT_OK, new Intent().putExtra("city", city.getName()));
      // Finishing after setResult is what delivers the result to the calling activity.
      activity.finish();
   }
}
