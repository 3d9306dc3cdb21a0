package com.symetor.mobilepay.ui.common.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each city of a list by its name, one row per city.
 */
public class CityAdapter extends BaseAdapter {

	private Context context;
	private List<City> cities;

	public CityAdapter(Context context, List<City> cities) {
		this.context = context;
		this.cities = cities;
	}

	/**
	 * Shows another list (the whole list, or the search results).
	 */
	public void setCities(List<City> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public City getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		row.setText(cities.get(position).getName());
		return row;
	}
}
