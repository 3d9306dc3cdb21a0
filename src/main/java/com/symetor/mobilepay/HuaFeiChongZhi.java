/*
 * First step of a phone top-up. loadItems fills the list of numbers topped up before, read from
 * preferences, and a fixed list of amounts. makePopup turns each list into a popup that writes the
 * chosen item into the phone field or the amount button, and one click listener handles the number
 * pick, the amount and the next button.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.edog.ELibrary;

import java.util.ArrayList;

import com.symetor.mobilepay.ui.common.PopupwindowWithAuthor;

public class HuaFeiChongZhi
  extends BaseActivity
{
  ArrayList<String> phoneList = new ArrayList<>();
  ArrayList<String> amountList = new ArrayList<>();
  
  static
  {
    ELibrary.getLibrary().i1("MTMzMg==");
  }
  
  EditText phoneInput;
  Button amountButton;
  
  /**
   * 充过的号码（记在设置中，逗号分隔）和充值面额
   */
  void loadItems() {
      phoneList.clear();
      // Empty pieces are skipped: "138,,139" yields two numbers, and an unset value "" yields
      // none.
      for (String phone : sp.getString("huafei_phones", "").split(",")) {
          if (!phone.isEmpty()) {
              phoneList.add(phone);
          }
      }
      // Fixed amounts in yuan, rebuilt on every load.
      amountList.clear();
      amountList.add("30");
      amountList.add("50");
      amountList.add("100");
      amountList.add("200");
      amountList.add("300");
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      setContentView(R.layout.huafei_chongzhi);
      initTitleAndBottom();
      title.setText("话费充值");
      // Must run before makePopup, whose adapters take these lists.
      loadItems();
      phoneInput = (EditText) findViewById(R.id.huafei_phone);
      amountButton = (Button) findViewById(R.id.huafei_amount);
      // One listener gets the phone field and both popups.
      HuaFeiChongZhiClickListener listener = new HuaFeiChongZhiClickListener(this, phoneInput,
              makePopup(phoneList, phoneInput), makePopup(amountList, amountButton));
      findViewById(R.id.huafei_phone_pick).setOnClickListener(listener);
      amountButton.setOnClickListener(listener);
      findViewById(R.id.huafei_next).setOnClickListener(listener);
  }
  
  /**
   * 列表弹框：点选的一项填入target
   */
  PopupwindowWithAuthor makePopup(ArrayList<String> items, final TextView target) {
      final PopupwindowWithAuthor popup = new PopupwindowWithAuthor(this);
      ListView list = new ListView(this);
      list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
      list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // target is a TextView, so the same code fills the EditText and the Button, which
              // both extend it.
              target.setText((String) parent.getItemAtPosition(position));
              popup.dismiss();
          }
      });
      popup.setContentView(list);
      popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      // Lets the popup take focus while it is shown.
      popup.setFocusable(true);
      return popup;
  }
}
