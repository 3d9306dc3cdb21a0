/*
 * Click handler for the scan-result screen. The scan_confirm button forwards the scanned "result"
 * extra to ErWeiMaScanOK_atmDrive. Any other clicked view finishes this screen.
 */
package com.symetor.mobilepay.erweima;

import android.content.Intent;
import android.view.View;

import com.symetor.mobilepay.R;

import com.edog.ELibrary;

class ErWeiMaScanOKClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTU0NA==");
	}
	final ErWeiMaScanOK scanScreen;

	ErWeiMaScanOKClickListener(ErWeiMaScanOK scanScreenx) {this.scanScreen = scanScreenx;}

	public void onClick(View view) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{view});
		if (view.getId() == R.id.scan_confirm) {
			// 二维码取款：带着扫出的内容去确认
			Intent intent = new Intent(scanScreen, ErWeiMaScanOK_atmDrive.class);
			intent.putExtra("result", scanScreen.getIntent().getStringExtra("result"));
			scanScreen.myStartActvity(intent, false, 0);
			// The return keeps the confirm path from also reaching finish below.
			return;
		}
		// 返回
		scanScreen.finish();
	}
}
