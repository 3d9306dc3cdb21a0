/*
 * Card-emulation service that answers APDU commands from a POS reader. Each command first passes a
 * gate built on YunpayHBApp's pay mode and screen state. Commands that pass go to a PBOCApp
 * created in onCreate. Commands that fail get a conditions-not-satisfied status word back.
 */
package com.symetor.hce.PBOCHCE;

import android.annotation.TargetApi;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.symetor.hce.PBOCHCE.trade.CardException;
import com.symetor.hce.PBOCHCE.trade.PBOCApp;
import com.edog.ELibrary;

@TargetApi(19)
public class PBOCService extends HostApduService {

	private PBOCApp pbocApp;
    static {
        ELibrary.getLibrary().i1("MTEwNA==");
    }

	@Override
	public void onCreate() {
		super.onCreate();
		// onDeactivated and processCommandApdu both dereference this field, so they depend on
		// onCreate having run.
		pbocApp = new PBOCApp(this);
	}

	@Override
	public void onDestroy() {
		pbocApp = null;
		super.onDestroy();
	}

	/**
	 * Description:onDeactivated callback method
	 */
	@Override
	public void onDeactivated(int reason) {
		pbocApp.deselect(reason);
	}

	/**
	 * Description:onReceived command from POS
	 */
	@Override
	public byte[] processCommandApdu(byte[] apdu, Bundle extrasBundle) {
		// 按支付模式与屏幕状态决定是否应答：手动模式须打开应答，亮屏模式屏幕亮着即可，解锁模式须已解锁
		YunpayHBApp app = YunpayHBApp.mInstance;
		// Assumes YunpayHBApp.init has already run; until then mInstance is null.
		YunpayHBApp.ScreenState screen = app.getScreenState();
		boolean answer;
		switch (app.getPayMode()) {
		case PAYMODEL_MANUAL:
			answer = app.isHceResponse();
			break;
		case PAYMODEL_SCREEN_ON:
			answer = screen != YunpayHBApp.ScreenState.SCREEN_OFF;
			break;
		// Covers PAYMODEL_SCREEN_PRESENDT. For example, a SCREEN_ON state here refuses, while in
		// screen-on mode it would answer.
		default:
			answer = screen == YunpayHBApp.ScreenState.USER_PRESENT;
		}
		if (!answer) {
			// A refused command never reaches pbocApp.
			return new CardException().SW_CONDITIONS_NOT_SATISFIED;
		}
		return pbocApp.process(apdu);
	}

}
