/*
 * Click handler for the guide screen's button. It opens CreateGesturePasswordActivity and finishes
 * the guide, so going back from setup does not return to the guide.
 */
package com.symetor.lock;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

class GuideClickListener implements View.OnClickListener{
	final GuideGesturePasswordActivity activity;
	
	static {
		ELibrary.getLibrary().i1("MTI3OA==");
	}
	
	GuideClickListener(GuideGesturePasswordActivity pActivity){
		this.activity = pActivity;
		
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CreateGesturePasswordActivity.class));
		activity.finish();
	}
}
