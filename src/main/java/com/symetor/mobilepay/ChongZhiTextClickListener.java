package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

class ChongZhiTextClickListener implements View.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTM4Ng==");
		}
	
	final ChongZhi chongZhi;

	private final EditText input;

	private final String text;

	/**
	 * The parameters come in the order screen, input, then text.
	 */
	ChongZhiTextClickListener(ChongZhi s, EditText t, String i) {
		chongZhi = s;
		input = t;
		text = i;
	}

	@Override
	public void onClick(View v) {
		
	}
}
