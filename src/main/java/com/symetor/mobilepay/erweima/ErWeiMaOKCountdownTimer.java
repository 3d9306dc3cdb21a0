/*
 * A countdown timer for the ErWeiMaOK screen. It never changes the screen itself: it sends each
 * tick and the final expiry as messages to a Handler, which updates the screen on the Handler's
 * thread.
 */
package com.symetor.mobilepay.erweima;

import android.os.CountDownTimer;
import android.os.Handler;

import com.edog.ELibrary;

class ErWeiMaOKCountdownTimer extends CountDownTimer{
	
	static {
		ELibrary.getLibrary().i1("MTU0Mw==");
	}
	private Handler handler;
	final ErWeiMaOK okScreen;
	
	/**
	 * Call this before the timer starts, because onTick and onFinish both use handler directly.
	 */
	public void setHandler(Handler handlerx) {this.handler = handlerx;}
	public ErWeiMaOKCountdownTimer(ErWeiMaOK okScreenx, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.okScreen = okScreenx;
	}
	/**
	 * Expiry is sent as what=1. ErWeiMaOKHandler treats any what other than 0 as expiry.
	 */
	public void onFinish() {
		ELibrary.getLibrary().i0(this, 0, new Object[0]);
		// 有效期到：what为1
		handler.sendEmptyMessage(1);
	}
	/**
	 * Sends what=0 with arg1 set to the seconds left, rounded up. For example, 1500 ms gives
	 * (1500+999)/1000 = 2 and 1 ms gives 1, so the display reaches 0 only through onFinish.
	 */
	public void onTick(long millisUntilFinished) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{Long.valueOf(millisUntilFinished)});
		// 剩余秒数：what为0，arg1为秒数
		handler.obtainMessage(0, (int) ((millisUntilFinished + 999) / 1000), 0).sendToTarget();
	}
}
