/*
 * Click handler that returns RESULT_OK to whoever started NFCQuancunActivity, passing back the
 * owner's own launch Intent with its extras.
 */
package com.symetor.nfc_activity;

import android.app.Activity;
import android.view.View;

import com.edog.ELibrary;

/**
 * 检测圈存界面的点击动作
 *
 */
class QuancunClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final NFCQuancunActivity owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgxNQ==");
	}
	
	QuancunClickListener(NFCQuancunActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 确定：圈存金额交回电子现金圈存界面
		owner.setResult(Activity.RESULT_OK, owner.getIntent());
		// setResult has to run before finish, or the caller would not receive the result.
		owner.finish();
	}
}
