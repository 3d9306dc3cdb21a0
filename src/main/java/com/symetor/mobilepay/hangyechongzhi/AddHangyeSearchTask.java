/*
 * Filters the activity's city list against a typed query on a background thread, then asks the
 * activity to redraw. doInBackground rebuilds the shared searchResults list and sets isFiltering,
 * and onPostExecute then calls showList on the UI thread, which reads that state.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.AsyncTask;

import com.symetor.mobilepay.ui.common.city.CityEntry;
import com.symetor.mobilepay.ui.common.city.CityListItem;
import com.edog.ELibrary;

import java.util.Iterator;

class AddHangyeSearchTask extends AsyncTask<String, Void, String> {

    final AddHangyeYingyongActivity activity;

    static {
        ELibrary.getLibrary().i1("MTY0Mw==");
    }

    @Override
    protected String doInBackground(String... strArr) {
        return searchCities(strArr);
    }

    @Override
    protected void onPostExecute(String str) {
        showSearchResult(str);
    }

    AddHangyeSearchTask(AddHangyeYingyongActivity activity) {
        this.activity = activity;
    }

    // Collects every entry whose spelling or name contains the search text
    protected String searchCities(String... strArr) {
        // Clearing first means an empty query leaves searchResults empty, with isFiltering false.
        activity.searchResults.clear();
        String s = strArr[0];
        activity.isFiltering = s.length() > 0;
        if (activity.isFiltering) {
            for (Iterator iterator = activity.cities.iterator(); iterator.hasNext();) {
                // The cast assumes every item in cities is a CityEntry, or a ClassCastException
                // ends the search.
                CityListItem item = (CityListItem) iterator.next();
                CityEntry entry = (CityEntry) item;
                // Only the pinyin is upper-cased, so "beijing" becomes "BEIJING": the query "BEI"
                // matches it, while "bei" matches only through the name.
                boolean matchesPinyin = entry.getPinyin().toUpperCase().indexOf(s) > -1;
                boolean matchesName = entry.getName().indexOf(s) > -1;
                if (!matchesPinyin && !matchesName) {
                    continue;
                }
                activity.searchResults.add(item);
            }
            // Both branches return null, and showSearchResult ignores its argument.
            return null;
        }
        return null;
    }

    protected void showSearchResult(String str) {
        activity.showList();
    }

}
