/*
 * Shows the account-locked screen. onCreate inflates the locked layout before initCCBView looks up
 * the title view, so the lookup finds it and sets the title text.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.edog.ELibrary;
import com.symetor.mobilepay.R;

public class AccountLockedActivity extends BaseActivity

{
    static { ELibrary.getLibrary().i1("MTAwNg=="); }

	@Override
	protected void onCreate(Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hce_account_locked);
		initCCBView();
	}
    
	public void initCCBView(){
		((TextView) findViewById(R.id.title)).setText("账户锁定");
	}
}
