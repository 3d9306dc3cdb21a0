package com.symetor.hce.PBOCHCE.Activity;

import android.os.Bundle;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.edog.ELibrary;

/**
 * The ELibrary call in the static block runs once, when the class is first loaded, before any
 * instance exists.
 */
public class DeviceRootWarningActivity extends BaseActivity

{
    static { ELibrary.getLibrary().i1("MTAxMw=="); }

	@Override
	protected void onCreate(Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
	}
	
	public void initCCBView(){ }
}
