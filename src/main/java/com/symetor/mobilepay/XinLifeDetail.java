package com.symetor.mobilepay;

import android.os.Bundle;

import com.edog.ELibrary;

public class XinLifeDetail extends BaseActivity {
	static {
		// Runs once when the class is initialized, before the first instance.
		ELibrary.getLibrary().i1("MTM0Nw==");
	}

	int[] valueArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
