/*
 * Confirm-button handler of ErWeiMa_xiugai. It checks, in order, that a card was read and that
 * exactly 6 characters of PIN were typed. Only then does it ask the user to confirm the amount in
 * a dialog.
 */
package com.symetor.mobilepay.erweima;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.edog.ELibrary;

class ErWeiMaXiuGaiClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTU0OA==");
	}
	final ErWeiMa_xiugai xiugaiScreen;

	ErWeiMaXiuGaiClickListener(ErWeiMa_xiugai xiugaiScreenx) {this.xiugaiScreen = xiugaiScreenx;}

	public void onClick(View view) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{view});
		// The card check comes first, so when neither card nor PIN is present, only the card toast
		// appears.
		if (xiugaiScreen.cardNo == null) {
			Toast.makeText(xiugaiScreen, "请先贴卡读取银行卡", Toast.LENGTH_SHORT).show();
		} else if (xiugaiScreen.pinInput.getText().length() != 6) {
			Toast.makeText(xiugaiScreen, "请输入6位密码", Toast.LENGTH_SHORT).show();
		} else {
			// Both dialog buttons receive this listener and reach the screen through it. The
			// amount is concatenated as-is, so an amount of "100" reads 确认取款100元？.
			new AlertDialog.Builder(xiugaiScreen).setTitle("提示").setMessage("确认取款" + xiugaiScreen.amount + "元？")
					.setPositiveButton("确定", new ErWeiMaXiuGaiDialogListener(this))
					.setNegativeButton("取消", new ErWeiMaXiuGaiDialogCancelListener(this)).show();
		}
	}
}
