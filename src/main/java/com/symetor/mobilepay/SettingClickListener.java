/*
 * Shared click listener for the rows of the settings screen: the clicked view's id picks which
 * screen to open, and the chosen class is started through Setting.myStartActvity.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;
import com.symetor.lock.CreateGesturePasswordActivity;

class SettingClickListener implements View.OnClickListener {
	final Setting setting;

	static {
		ELibrary.getLibrary().i1("MTU4MA==");
	}

	SettingClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		Class<?> target;
		// Ids are matched against the R constants; any id not listed returns early, so an unknown
		// row opens nothing.
		switch (v.getId()) {
		case R.id.setting_password:
			// 数字密码设置
			target = PasswordSetting.class;
			break;
		case R.id.setting_gesture:
			// 手势密码设置
			target = CreateGesturePasswordActivity.class;
			break;
		case R.id.setting_mianmi:
			// 免密支付
			target = MianMi.class;
			break;
		case R.id.setting_update:
			// 检查更新
			target = Update.class;
			break;
		case R.id.setting_contract:
			// 服务协议
			target = Contract.class;
			break;
		case R.id.setting_contact:
			// 联系我们
			target = ContractUs.class;
			break;
		case R.id.setting_about:
			// 关于
			target = About.class;
			break;
		default:
			return;
		}
		// Reached only after a case has set target, so target is never null here.
		setting.myStartActvity(new Intent(setting, target), false, 0);
	}
}
