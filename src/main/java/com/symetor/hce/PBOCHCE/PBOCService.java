package com.symetor.hce.PBOCHCE;

import android.annotation.TargetApi;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.symetor.hce.PBOCHCE.trade.PBOCApp;
import com.edog.ELibrary;

/**
 * HostApduService exists only from API level 19, hence the annotation.
 */
@TargetApi(19)
public class PBOCService extends HostApduService {

	private PBOCApp pbocApp;
    static {
        ELibrary.getLibrary().i1("MTEwNA==");
    }

	@Override
	public void onCreate() {
	}

	@Override
	public void onDestroy() {
	}

	/**
	 * Description:onDeactivated callback method
	 */
	@Override
	public void onDeactivated(int reason) {
	}

	/**
	 * Description:onReceived command from POS
	 */
	@Override
	public byte[] processCommandApdu(byte[] apdu, Bundle extrasBundle) {
		// A null return means no response yet. One must then be sent later through
		// sendResponseApdu.
		return null;
	}

}
