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
	 * The constructor never sets the handler, so it stays null until this runs.
	 */
	public void setHandler(Handler handlerx) {this.handler = handlerx;}
	/**
	 * millisInFuture is the whole run and countDownInterval the gap between ticks, both in ms.
	 */
	public ErWeiMaOKCountdownTimer(ErWeiMaOK okScreenx, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.okScreen = okScreenx;
	}
	public void onFinish() {
		// Gets an empty array, since onFinish has no parameters.
		ELibrary.getLibrary().i0(this, 0, new Object[0]);
	}
	public void onTick(long millisUntilFinished) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{Long.valueOf(millisUntilFinished)});
	}
}
