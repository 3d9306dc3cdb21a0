package com.symetor.mobilepay.erweima;

import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.symetor.mobilepay.R;
import com.symetor.standin.CameraDevice;
import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scan screen as the home screen opens it, with a code held up to the camera. */
@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// the app's start talks to the bank's servers: the stand-in on this machine
		StandInServer.start();
	}

	@Test
	public void qrFrameIsDecodedToItsText() throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCapture.class)
				.putExtra("intentTag", "intentContent");
		Activity capture = Robolectric.buildActivity(MipcaActivityCapture.class, open).setup().get();
		// a frame without a code: the screen waits for the next one
		CameraDevice.show(new byte[100 * 100], 100, 100);
		assertNull(shadowOf(capture).getNextStartedActivity());
		String text = "ATM0001|6217001234567890|500.00";
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		byte[] frame = new byte[240 * 240];
		for (int y = 0; y < 240; y++) {
			for (int x = 0; x < 240; x++) {
				frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		CameraDevice.show(frame, 240, 240);
		Intent next = shadowOf(capture).getNextStartedActivity();
		assertEquals(ErWeiMaScanOK.class.getName(), next.getComponent().getClassName());
		assertTrue(capture.isFinishing());
		Activity result = Robolectric.buildActivity(ErWeiMaScanOK.class, next).setup().get();
		assertEquals(text, text(result, R.id.scan_result));
	}
}
