package com.symetor.mobilepay.hangyechongzhi;

import android.os.Bundle;
import android.widget.ArrayAdapter;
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
    boolean isFiltering = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_hangye_yingyong);
        apps = HangYeAppFetch.fetchFromJSON(this);
        ArrayList<String> names = new ArrayList<String>();
        for (HangYeAppInfo info : apps) {
            cities.add(new CityListItem(info.hangyeName, info.areaCode));
            names.add(info.hangyeName);
        }
        ListView list = (ListView) findViewById(R.id.hangye_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AddHangyeYingyongItemListener(this));
    }
}
