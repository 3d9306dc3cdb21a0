package com.symetor.mobilepay;

import android.os.Bundle;

import com.edog.ELibrary;

public class Update extends BaseActivity {
	static {
		// Runs once when the class is initialized, before the first instance.
		ELibrary.getLibrary().i1("MTM0NA==");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
