/*
 * Started service that records the account to query and asks the user to tap a card.
 */
package com.symetor.nfc_activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.symetor.mobilepay.dependent.common.CardInfo;

import unnamed.GlobalInfo;

/**
 * NFC查询服务：接收要查询的账户（Parcelable "cardinfo"），在当前的NFC界面提示贴卡
 */
public class NFCService extends Service {
	/* 当前要查询的账户 */
	public static CardInfo cardInfo;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			// Kept in a static field so it outlives this short-lived service; a null intent leaves
			// the previous value.
			cardInfo = intent.getParcelableExtra("cardinfo");
		}
		Activity current = GlobalInfo.currentActivity;
		// The prompt appears only when the foreground screen is an NFC screen.
		if (current instanceof NFCBaseActivity) {
			((NFCBaseActivity) current).showNFCdialog("请将", "银行卡", "贴在手机背面");
		}
		// Stopping by startId keeps the service alive if a newer start has arrived in the
		// meantime.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
