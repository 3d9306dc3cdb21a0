package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;
import android.widget.AdapterView;

import com.edog.ELibrary;

class AddHangyeYingyongItemListener implements AdapterView.OnItemClickListener {

    static {
        // Runs once, when the class is first loaded, before any listener is built.
        ELibrary.getLibrary().i1("MTYxNg==");
    }

    /**
     * Holds a strong reference to the activity for as long as this listener is reachable.
     */
    AddHangyeYingyongItemListener(AddHangyeYingyongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    final AddHangyeYingyongActivity activity;
}
