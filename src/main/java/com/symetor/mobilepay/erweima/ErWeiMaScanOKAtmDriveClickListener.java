/*
 * Handles clicks on the withdrawal-amount screen. The confirm button checks the typed amount and
 * opens ErWeiMa_xiugai with the scanned result, trade type and amount as extras. Any other clicked
 * view closes the screen.
 */
package com.symetor.mobilepay.erweima;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.symetor.mobilepay.R;

import com.edog.ELibrary;

class ErWeiMaScanOKAtmDriveClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTU0NQ==");
	}
	final ErWeiMaScanOK_atmDrive atmDriveScreen;

	ErWeiMaScanOKAtmDriveClickListener(ErWeiMaScanOK_atmDrive atmDriveScreenx) {this.atmDriveScreen = atmDriveScreenx;}

	public void onClick(View view) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{view});
		// Any id other than erweima_atm_confirm is treated as back.
		if (view.getId() != R.id.erweima_atm_confirm) {
			// 返回
			atmDriveScreen.finish();
			return;
		}
		String amount = atmDriveScreen.amountInput.getText().toString().trim();
		// Empty or non-numeric text leaves value at 0, so the input fails the check below instead
		// of throwing.
		double value = 0;
		try {
			value = Double.parseDouble(amount);
		} catch (NumberFormatException e) {
			// 空或不是数字
		}
		// Written as !(value > 0) so that NaN, parsed from "NaN", is rejected along with zero and
		// negatives. For example, "-5" and "abc" both show the toast.
		if (!(value > 0)) {
			Toast.makeText(atmDriveScreen, "请输入取款金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// 二维码交易：金额作为交易金额，下一步读卡输密码
		Intent intent = new Intent(atmDriveScreen, ErWeiMa_xiugai.class);
		// The scanned content is forwarded unchanged from this screen's own intent.
		intent.putExtra("result", atmDriveScreen.getIntent().getStringExtra("result"));
		intent.putExtra("tradetype", "erweima");
		// The trimmed text is passed on, not the parsed double, so "050" stays "050".
		intent.putExtra("tradevalue", amount);
		atmDriveScreen.myStartActvity(intent, false, 0);
	}
}
