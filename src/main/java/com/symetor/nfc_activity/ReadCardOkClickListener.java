/*
 * Every click calls openRecharge on the owning NFCReadCardBackgroundResultXiuGai; which view was
 * clicked is not looked at.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * 检测读卡界面确定键的点击动作
 *
 */
class ReadCardOkClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final NFCReadCardBackgroundResultXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgyNA==");
	}
	
	ReadCardOkClickListener(NFCReadCardBackgroundResultXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 查询/充值所读到的行业卡
		owner.openRecharge();
	}
}
