/*
 * Acts on card-reading result codes defined in NFCBaseActivity. A successful read closes the NFC
 * dialog and hands the shared static NFCBaseActivity.info to ChongZhiXiuGai; a missing application
 * and a connection failure each show their own prompt. Other codes are ignored.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;
import com.symetor.nfc_activity.NFCBaseActivity;

class ChongZhiXiuGaiStateHandler extends Handler {
	static{
		ELibrary.getLibrary().i1("MTQxNQ==");
		}
	
	final ChongZhiXiuGai chongZhiXiuGai;

	ChongZhiXiuGaiStateHandler(ChongZhiXiuGai c) {
		super();
		chongZhiXiuGai = c;
	}

		@Override
	public void handleMessage(Message msg) {
		// 读卡线程的结果
		switch (msg.what) {
		case NFCBaseActivity.READCARDOK:
			chongZhiXiuGai.closeNFCdialog();
			ChongZhiXiuGai.access$3800(chongZhiXiuGai, NFCBaseActivity.info);
			// Both arguments are info.cardNo. Because info is a static field, it must be non-null
			// when READCARDOK arrives, or this line throws.
			ChongZhiXiuGai.access$7600(chongZhiXiuGai, NFCBaseActivity.info.cardNo, NFCBaseActivity.info.cardNo);
			break;
		case NFCBaseActivity.NOAID:
			ChongZhiXiuGai.access$7000(chongZhiXiuGai, "提示", "未找到银行卡应用，请换卡重试");
			break;
		case NFCBaseActivity.CONNECTFAILED:
			ChongZhiXiuGai.access$7000(chongZhiXiuGai, "提示", "读卡失败，请重新贴卡");
			break;
		}
	}
}
