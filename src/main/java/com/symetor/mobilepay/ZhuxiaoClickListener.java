/*
 * Confirm button of the card cancellation screen: with an empty password field it shows a short
 * toast and stops, otherwise it calls Zhuxiao.cancelCard.
 */
package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.edog.ELibrary;

class ZhuxiaoClickListener implements View.OnClickListener {
	final Zhuxiao zhuxiao;
	private final EditText text;

	static {
		ELibrary.getLibrary().i1("MTYwMw==");
	}

	ZhuxiaoClickListener(Zhuxiao zhuxiao, EditText text) {
		this.zhuxiao = zhuxiao;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		// Only the length of the visible field is checked here; the PIN value reaches Zhuxiao
		// through ZhuxiaoCallback.
		if (text.getText().length() == 0) {
			Toast.makeText(zhuxiao, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		zhuxiao.cancelCard();
	}
}
