/*
 * Checks two things: HardwareInfo's device id and info string against values set on the shadow
 * telephony manager and secure settings, and CharsetUtil's round trip between GBK and ISO-8859-1
 * strings.
 */
package com.symetor.safe.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device identity from the phone's telephony and settings; GBK text through ISO-8859-1 and back. */
@RunWith(RobolectricTestRunner.class)
public class HardwareInfoTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void hardwareInfoReadsThePhone() {
		Application app = RuntimeEnvironment.getApplication();
		// Telephony reads need READ_PHONE_STATE granted on the shadow application.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
		// no IMEI: the Android id identifies the phone
		assertEquals("a1b2c3d4e5f60708", HardwareInfo.GetHardwareId(app));
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setLine1Number("13812345678");
		shadowOf(tm).setSimSerialNumber("89860000000000000001");
		// Once an IMEI is set, it is returned instead of the Android id set earlier.
		assertEquals("860000000000001", HardwareInfo.GetHardwareId(app));
		String info = HardwareInfo.GetHardwareInfo(app);
		// The info string is matched only by its key=value pieces, not by their order or
		// separators.
		assertTrue(info, info.contains("imei=860000000000001") && info.contains("androidId=a1b2c3d4e5f60708")
				&& info.contains("sim=89860000000000000001") && info.contains("phone=13812345678"));
	}

	@Test
	public void gbkTextSurvivesIsoRoundTrip() {
		String iso = CharsetUtil.GBK2ISO("建设银行");
		// Each of the four characters takes two bytes in GBK, and ISO-8859-1 turns each byte into
		// one char, giving a length of 8.
		assertEquals(8, iso.length());
		assertEquals("建设银行", CharsetUtil.ISO2GBK(iso));
	}
}
