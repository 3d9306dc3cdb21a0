package com.symetor.mobilepay;

import android.os.Bundle;

import com.edog.ELibrary;

import java.util.ArrayList;

import unnamed.XinLifeItem;

public class XinLifeActivity extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM0Ng==");
	}

	/**
	 * Created empty with each instance, so it starts non-null.
	 */
	private ArrayList<XinLifeItem> items = new ArrayList<XinLifeItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
	}

	private void loadItems() {
		
		
	}
}
