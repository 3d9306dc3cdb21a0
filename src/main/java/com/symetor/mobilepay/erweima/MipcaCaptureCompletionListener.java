/*
 * MediaPlayer completion listener bound to MipcaActivityCapture. onCompletion passes the player to
 * the ELibrary call and does not release or reset it here.
 */
package com.symetor.mobilepay.erweima;

import android.media.MediaPlayer;

import com.edog.ELibrary;

class MipcaCaptureCompletionListener implements MediaPlayer.OnCompletionListener {
	static {
		ELibrary.getLibrary().i1("MTU1OQ==");
	}
	final MipcaActivityCapture capture;

	MipcaCaptureCompletionListener(MipcaActivityCapture capturex) {this.capture = capturex;}

	public void onCompletion(MediaPlayer player) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{player});
	}
}
