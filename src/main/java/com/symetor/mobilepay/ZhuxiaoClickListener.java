package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

class ZhuxiaoClickListener implements View.OnClickListener {
	final Zhuxiao zhuxiao;
	private final EditText text;

	static {
		ELibrary.getLibrary().i1("MTYwMw==");
	}

	/**
	 * Stores the EditText itself, so its current text is read at click time.
	 */
	ZhuxiaoClickListener(Zhuxiao zhuxiao, EditText text) {
		this.zhuxiao = zhuxiao;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
	}
}
