/*
 * Handles a tap on a row of the AddHangyeYingyongActivity list. It finds the industry app whose
 * name matches the tapped row and opens ReadHangYeInfoResultXiuGai with that app under the
 * hangyeinfo extra, so the industry card is read first.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.edog.ELibrary;
import com.symetor.nfc.bean.HangYeAppInfo;

class AddHangyeYingyongItemListener implements AdapterView.OnItemClickListener {

    static {
        ELibrary.getLibrary().i1("MTYxNg==");
    }

    AddHangyeYingyongItemListener(AddHangyeYingyongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 选中的行业应用：先读行业卡
        HangYeAppInfo info = activity.findApp(activity.shownItems().get(position).getName());
        Intent intent = new Intent(activity, ReadHangYeInfoResultXiuGai.class);
        intent.putExtra("hangyeinfo", info);
        activity.startActivity(intent);
    }

    final AddHangyeYingyongActivity activity;
}
