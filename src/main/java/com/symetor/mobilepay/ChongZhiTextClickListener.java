/*
 * Submit handler for the recharge amount. It validates the typed amount, then disables the clicked
 * button, shows a wait prompt and runs ChongZhiTextTask on a new thread.
 */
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

	ChongZhiTextClickListener(ChongZhi s, EditText t, String i) {
		chongZhi = s;
		input = t;
		text = i;
	}

	@Override
	public void onClick(View v) {
		String amount = input.getText().toString().trim();
		double value = 0;
		try {
			value = Double.parseDouble(amount);
		} catch (NumberFormatException e) {
			// 空或不是数字
		}
		// Empty or non-numeric input leaves value at 0 and is rejected; the negated test also
		// rejects NaN. For example, "0" and "1000.01" fail while "1000" passes.
		if (!(value > 0) || value > 1000) {
			chongZhi.showMessage("请输入圈存金额，不能超过1000元", "warn");
			return;
		}
		chongZhi.amountText = amount;
		// Disabling the clicked view blocks a second submission while the background request runs.
		v.setEnabled(false);
		chongZhi.showMessage("正在圈存，请稍候", "wait");
		// 圈存请求在后台线程发出
		new Thread(new ChongZhiTextTask(this, text)).start();
	}
}
