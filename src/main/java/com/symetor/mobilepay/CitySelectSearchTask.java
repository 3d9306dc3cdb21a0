package com.symetor.mobilepay;

import android.os.AsyncTask;

import com.symetor.mobilepay.ui.common.city.City;
import com.symetor.mobilepay.ui.common.city.CityAdapter;
import com.symetor.mobilepay.ui.common.city.CityListEntry;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filters the activity's city list on a background thread. Results travel through the task's own
 * fields to the activity's on the main thread, never through the task's result.
 */
class CitySelectSearchTask extends AsyncTask<String, String, String> {

	final CitySelectActivity activity;

	private final ArrayList<CityListEntry> matches = new ArrayList<CityListEntry>();
	private boolean querying;

	static { ELibrary.getLibrary().i1("MTQyOQ=="); }
	
   @Override
   protected String doInBackground(String... params) {
      return this.filterCities(params);
   }

   @Override
   protected void onPostExecute(String result) {
      this.onFilterResult(result);
   }

   CitySelectSearchTask(CitySelectActivity activity) {
      super();
      this.activity = activity;
   }

   protected String filterCities(String... params) {
      // Matches are collected locally and applied on the main thread, so an empty query leaves
      // no filtered entries and searching false.
      // params needs at least one non-null string, or this line throws.
      String query = params[0];
      this.querying = query.length() > 0;
      if (this.querying) {
         Iterator iterator = this.activity.cityList.iterator();

         while (iterator.hasNext()) {
            CityListEntry entry = (CityListEntry) iterator.next();
            // Every entry is cast to City, so any other entry type throws. Spelling and query are
            // both upper-cased, so "bei" and "BEI" match the spelling "beijing".
            boolean spellingMatches = ((City) entry).getSpelling().toUpperCase().indexOf(query.toUpperCase()) > -1;
            // Name matching is case-sensitive.
            boolean nameMatches = ((City) entry).getName().indexOf(query) > -1;
            if (spellingMatches || nameMatches) {
               this.matches.add(entry);
            }
         }
      }

      // This is always null, so onFilterResult gets no data.
      return null;
   }

   protected void onFilterResult(String result) {
      this.activity.filteredCityList.clear();
      this.activity.filteredCityList.addAll(this.matches);
      this.activity.searching = this.querying;
      // 有搜索词时显示搜索结果，否则显示全部城市
      CityAdapter adapter = (CityAdapter) CitySelectActivity.access$4000(this.activity).getAdapter();
      adapter.setCities(this.activity.searching ? this.activity.filteredCityList : this.activity.cityList);
   }
}
