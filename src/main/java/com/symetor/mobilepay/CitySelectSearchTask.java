package com.symetor.mobilepay;

import android.os.AsyncTask;

import com.symetor.mobilepay.ui.common.city.City;
import com.symetor.mobilepay.ui.common.city.CityListEntry;
import com.edog.ELibrary;

import java.util.Iterator;

/**
 * Filters the activity's city list on a background thread. Results travel only through activity
 * fields, never through the task's result.
 */
class CitySelectSearchTask extends AsyncTask<String, String, String> {

	final CitySelectActivity activity;

	static { ELibrary.getLibrary().i1("MTQyOQ=="); }
	
   @Override
   protected String doInBackground(String... params) {
      return this.filterCities(params);
   }

   @Override
   protected void onPostExecute(String result) {
      this.onFilterResult(result);
   }

   private CitySelectSearchTask(CitySelectActivity activity) {
      super();
      this.activity = activity;
   }

   protected String filterCities(String... params) {
      // The list is cleared first, so an empty query leaves no filtered entries and searching
      // false.
      this.activity.filteredCityList.clear();
      // params needs at least one non-null string, or this line throws.
      String query = params[0];
      this.activity.searching = query.length() > 0;
      if (this.activity.searching) {
         Iterator iterator = this.activity.cityList.iterator();

         while (iterator.hasNext()) {
            CityListEntry entry = (CityListEntry) iterator.next();
            // Every entry is cast to City, so any other entry type throws. Spelling is upper-cased
            // and the query is not, so "BEI" matches the spelling "beijing" and "bei" never does.
            boolean spellingMatches = ((City) entry).getSpelling().toUpperCase().indexOf(query) > -1;
            // Name matching is case-sensitive.
            boolean nameMatches = ((City) entry).getName().indexOf(query) > -1;
            if (spellingMatches || nameMatches) {
               this.activity.filteredCityList.add(entry);
            }
         }
      }

      // This is always null, so onFilterResult gets no data.
      return null;
   }

   protected void onFilterResult(String result) {
   }
}
