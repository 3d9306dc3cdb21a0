/*
 * Lists industry-card apps loaded from hangyeapp.json and filters them as the user types. Each app
 * becomes a CityListItem whose name and pinyin are both the app name. While isFiltering is set the
 * list shows searchResults, otherwise all items. Each edit starts an AddHangyeSearchTask with the
 * text, showList refills the adapter from shownItems, and findApp maps a shown name back to its
 * HangYeAppInfo.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;
import com.symetor.mobilepay.ui.common.city.CityListItem;
import com.symetor.nfc.bean.HangYeAppFetch;
import com.symetor.nfc.bean.HangYeAppInfo;

import java.util.ArrayList;

/**
 * 添加行业应用：行业卡应用列表，可按名称或拼音搜索
 */
public class AddHangyeYingyongActivity extends BaseActivity {

    ArrayList<HangYeAppInfo> apps = new ArrayList<HangYeAppInfo>();
    ArrayList<CityListItem> cities = new ArrayList<CityListItem>();
    ArrayList<CityListItem> searchResults = new ArrayList<CityListItem>();
    /**
     * Picks which list shownItems returns; it starts false, so the first showList shows every app.
     */
    boolean isFiltering = false;
    private ArrayAdapter<String> listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_hangye_yingyong);
        apps = HangYeAppFetch.fetchFromJSON(this);
        for (HangYeAppInfo info : apps) {
            // The name is also passed as the spelling, so matching on spelling sees the app name
            // itself.
            cities.add(new CityListItem(info.hangyeName, info.hangyeName));
        }
        // The adapter owns its own string list; showList rebuilds it from shownItems.
        listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) findViewById(R.id.hangye_list);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(new AddHangyeYingyongItemListener(this));
        ((EditText) findViewById(R.id.hangye_search)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Each change to the text, including clearing it, starts a new task with the whole
                // current text.
                new AddHangyeSearchTask(AddHangyeYingyongActivity.this).execute(s.toString());
            }
        });
        showList();
    }

    /** 当前显示的条目：搜索中为搜索结果，否则为全部 */
    ArrayList<CityListItem> shownItems() {
        return isFiltering ? searchResults : cities;
    }

    void showList() {
        // Clear, add, then notify makes the visible rows exactly the names of shownItems, in
        // order.
        listAdapter.clear();
        for (CityListItem item : shownItems()) {
            listAdapter.add(item.getName());
        }
        listAdapter.notifyDataSetChanged();
    }

    /** 按名称找行业应用 */
    HangYeAppInfo findApp(String name) {
        // Linear scan: with duplicate names the first app wins, and null is returned when none
        // matches.
        for (HangYeAppInfo info : apps) {
            if (info.hangyeName.equals(name)) {
                return info;
            }
        }
        return null;
    }
}
