/*
 * Shows the safety warning that the apply-card flow opens on a rooted phone. The title and the
 * hint text come from YunpayHBApp.ROOT_MSG_APPLY_CARD_DIALOG, and they are set after
 * setContentView so both views exist.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.mobilepay.R;

public class DeviceRootWarningActivity extends BaseActivity

{
    static { ELibrary.getLibrary().i1("MTAxMw=="); }

	@Override
	protected void onCreate(Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hce_root_warning);
		initCCBView();
	}
	
	public void initCCBView(){
		((TextView) findViewById(R.id.title)).setText("安全提示");
		((TextView) findViewById(R.id.tv_hint)).setText(YunpayHBApp.ROOT_MSG_APPLY_CARD_DIALOG);
	}
}
