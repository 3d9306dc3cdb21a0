package com.symetor.mobilepay;

import android.os.Bundle;
import android.view.KeyEvent;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.ui.common.SwitchIPhone;
import com.edog.ELibrary;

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
		// Runs once when the class loads, before any instance exists.
		ELibrary.getLibrary().i1("MTMzOQ==");
	}

	/**
	 * Starts with empty input, zero attempts and enabled false.
	 */
	public PasswordSetting() {		
		passwordInput = "";
		attempts = 0;
		enabled = false;
	}
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override protected void onPause() {
		super.onPause();
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	@Override protected void onDestroy() {
		super.onDestroy();
	}
}
