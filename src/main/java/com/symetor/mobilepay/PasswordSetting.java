/*
 * Password settings screen. It reads the encrypted "PWD" and "PWD_TYPE" entries from
 * CardSettingsStore, hides the old-password field when no password is saved, and sets the switch
 * from PWD_TYPE. Two 6-digit keyboards feed the new and confirm fields. The save listener gets
 * both fields and the store.
 */
package com.symetor.mobilepay;

import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.ui.common.SwitchIPhone;
import com.edog.ELibrary;

import unnamed.CardSettingsStore;

public class PasswordSetting extends BaseActivity {

	Keyboard keyboardNew;
	Keyboard keyboardConfirm;
	String passwordInput;
	SwitchIPhone switchView; 
	int attempts;
	String oldPassword;
	String newPassword;
	boolean enabled;

	static {
		ELibrary.getLibrary().i1("MTMzOQ==");
	}

	public PasswordSetting() {		
		passwordInput = "";
		attempts = 0;
		enabled = false;
	}
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_setting);
		initTitleAndBottom();
		title.setText("密码设置");
		// 已保存的数字密码和解锁方式（密文）
		CardSettingsStore store = new CardSettingsStore(this, lib);
		Cursor cursor = store.queryConfigure("PWD");
		if (cursor.moveToNext()) {
			oldPassword = store.decrypt(cursor.getString(0));
		}
		cursor.close();
		// 原密码：设过密码才要输入，保存时核对
		if (oldPassword == null) {
			findViewById(R.id.pwd_set_old).setVisibility(View.GONE);
		}
		cursor = store.queryConfigure("PWD_TYPE");
		if (cursor.moveToNext()) {
			// enabled is true only when the decrypted PWD_TYPE is "0"; a missing row leaves it
			// false.
			enabled = "0".equals(store.decrypt(cursor.getString(0)));
		}
		cursor.close();
		switchView = (SwitchIPhone) findViewById(R.id.pwd_set_switch);
		switchView.setChecked(enabled);
		switchView.setSwitchStateCallback(new PasswordSettingStateListener(this));
		EditText newInput = (EditText) findViewById(R.id.pwd_set_new);
		EditText confirmInput = (EditText) findViewById(R.id.pwd_set_confirm);
		// 数字键盘，不加密，明文交给监听
		keyboardNew = new Keyboard(this);
		keyboardNew.setKbType(1);
		keyboardNew.setEncrypt(false, null);
		// Both keyboards allow 6 digits.
		keyboardNew.setInputLength(6);
		keyboardNew.bind(newInput, new PasswordSettingInputListener(this));
		keyboardConfirm = new Keyboard(this);
		// Unlike keyboardNew, setKbType is not called for this keyboard.
		keyboardConfirm.setEncrypt(false, null);
		keyboardConfirm.setInputLength(6);
		keyboardConfirm.bind(confirmInput, new PasswordSettingVisibilityListener(this));
		findViewById(R.id.pwd_set_save).setOnClickListener(new PasswordSettingSaveClickListener(this, newInput, confirmInput, store));
	}
	@Override protected void onPause() {
		super.onPause();
		keyboardNew.close();
		keyboardConfirm.close();
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 键盘打开时返回键先关键盘
		if (keyCode == KeyEvent.KEYCODE_BACK && (keyboardNew.isShow() || keyboardConfirm.isShow())) {
			keyboardNew.close();
			keyboardConfirm.close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override protected void onDestroy() {
		keyboardNew.close();
		keyboardConfirm.close();
		super.onDestroy();
	}
}
