/*
 * Lets the user pick a city from a list built from a string-array resource, filtered as the user
 * types. onCreate sets the layout and title, then initSearch wires the search box, clear button
 * and list, and loadCities fills the list. Each text change cancels the previous search task and
 * starts a new one on the thread pool; the search task and the item-click listener are separate
 * classes that reach this activity through its static accessors.
 */
package com.symetor.mobilepay;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.symetor.mobilepay.ui.common.city.City;
import com.symetor.mobilepay.ui.common.city.CityAdapter;
import com.symetor.mobilepay.ui.common.city.CityListEntry;
import com.symetor.mobilepay.ui.common.city.CityListViewImpl;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity
  extends BaseActivity
  implements TextWatcher, View.OnClickListener
{
  private Context context;
  
  List<City> cityList;
  
  List<City> filteredCityList;
  
  private CityAdapter cityAdapter;
  
  private CityListViewImpl cityListView;
  private ImageButton clearButton;
  private EditText searchEdit;
  private String searchText;
  boolean searching = false;
  private Object lock = new Object();
  /**
   * The most recent search task; null until the first edit.
   */
  private CitySelectSearchTask searchTask = null;
  
  static
  {
    ELibrary.getLibrary().i1("MTMyMw==");
  }
  
  static Context access$3700(CitySelectActivity activity)
  {
    return activity.context;
  }
  
  static CityListViewImpl access$4000(CitySelectActivity activity)
  {
    return activity.cityListView;
  }
  
  static Object access$4300(CitySelectActivity activity)
  {
    return activity.lock;
  }
  
  /**
   * Must run before loadCities, which attaches the adapter to cityListView.
   */
  private void initSearch() {
      searchEdit = (EditText) findViewById(R.id.city_search);
      clearButton = (ImageButton) findViewById(R.id.city_clear);
      cityListView = (CityListViewImpl) findViewById(R.id.city_list);
      searchEdit.addTextChangedListener(this);
      clearButton.setOnClickListener(this);
      cityListView.setOnItemClickListener(new CitySelectItemClickListener(this));
  }
  
  /**
   * 城市列表：每项为“名称,拼音”
   */
  private void loadCities() {
      cityList = new ArrayList<City>();
      // Starts empty; this class never fills it.
      filteredCityList = new ArrayList<City>();
      for (String item : getResources().getStringArray(R.array.city_list)) {
          // Each entry is "name,pinyin": "北京,beijing" gives parts[0] "北京" and parts[1] "beijing".
          // An entry with no comma throws ArrayIndexOutOfBoundsException.
          String[] parts = item.split(",");
          cityList.add(new CityListEntry(parts[0], parts[1]));
      }
      cityAdapter = new CityAdapter(this, cityList);
      cityListView.setAdapter(cityAdapter);
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable) {
      // 每次输入后在后台按拼音或名称过滤
      searchText = paramEditable.toString();
      if (searchTask != null) {
          // cancel(false) does not interrupt a running task; it only marks the task cancelled, so
          // AsyncTask calls onCancelled instead of onPostExecute.
          searchTask.cancel(false);
      }
      searchTask = new CitySelectSearchTask(this);
      // THREAD_POOL_EXECUTOR runs tasks in parallel instead of queueing them behind each other on
      // the default serial executor.
      searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, searchText);
  }
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  /**
   * Setting empty text fires the TextWatcher, so clearing also hides this button and starts a
   * search with empty text.
   */
  @Override
  public void onClick(View paramView) {
      // 清空搜索
      searchEdit.setText("");
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      setContentView(R.layout.city_select);
      context = this;
      initTitleAndBottom();
      title.setText("选择城市");
      initSearch();
      loadCities();
  }
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
      // The clear button is shown only while there is text, for example hidden again after the
      // last character is deleted.
      clearButton.setVisibility(paramCharSequence.length() > 0 ? View.VISIBLE : View.GONE);
  }
}
