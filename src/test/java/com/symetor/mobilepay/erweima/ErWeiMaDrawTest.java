/*
 * Walks the QR-code withdrawal through its activities, each built from the intent the previous one
 * started. ErWeiMaScanOK takes the scanned code and ErWeiMaScanOK_atmDrive the amount.
 * ErWeiMa_xiugai reads a card held to the phone through ShadowHeldCardIsoDep and takes the PIN,
 * and ErWeiMaOK shows the result and its countdown. nfcOn runs first, before any screen is built.
 */
package com.symetor.mobilepay.erweima;

import static com.symetor.TestSupport.nextStarted;
import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.symetor.mobilepay.R;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.nfc_activity.ShadowHeldCardIsoDep;
import com.symetor.standin.PbocCard;
import com.symetor.standin.StandInServer;

/** 二维码取款: scan result -> amount -> card and PIN -> sent to the bank -> the code's countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class ErWeiMaDrawTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void cardTakenAway() {
		// ShadowHeldCardIsoDep.card is static, so without this the held card would stay for later
		// tests in this JVM.
		ShadowHeldCardIsoDep.card = null;
	}

	@Test
	public void scannedCodeToWithdrawalCountdown() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		nfcOn();
		ErWeiMaScanOK scan = Robolectric.buildActivity(ErWeiMaScanOK.class, new Intent(app, ErWeiMaScanOK.class)
				.putExtra("intentTag", "intentContent").putExtra("result", "ATM0001")).setup().get();
		scan.findViewById(R.id.scan_confirm).performClick();

		ErWeiMaScanOK_atmDrive atm = Robolectric.buildActivity(ErWeiMaScanOK_atmDrive.class,
				shadowOf(scan).getNextStartedActivity()).setup().get();
		// The code passed in the result extra, ATM0001, reaches the ATM page.
		assertEquals("ATM0001", text(atm, R.id.erweima_atm_code));
		type(atm, R.id.erweima_atm_amount, "500");
		atm.findViewById(R.id.erweima_atm_confirm).performClick();
		Intent next = shadowOf(atm).getNextStartedActivity();
		assertEquals("erweima", next.getStringExtra("tradetype"));

		// The controller is kept because tap takes the controller, not only the activity.
		ActivityController<ErWeiMa_xiugai> controller = Robolectric.buildActivity(ErWeiMa_xiugai.class, next).setup();
		ErWeiMa_xiugai draw = controller.get();
		// The 500 typed on the ATM page reaches NFCBaseActivity.payvalue as the 12-digit
		// zero-padded string 000000050000.
		assertEquals("000000050000", NFCBaseActivity.payvalue);
		assertTrue(draw.NFCdialog.isShowing());
		// 赵六's bank card is held to the phone
		tap(controller, new PbocCard("A000000333010101", "6217000000000000009", "ZHAO/LIU", 0));
		type(draw, R.id.erweima_xiugai_pin, "123456");
		draw.findViewById(R.id.erweima_xiugai_confirm).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the PIN raises an alert; only its positive button sends the draw on to
		// ErWeiMaOK.
		next = nextStarted(draw);
		assertEquals(ErWeiMaOK.class.getName(), next.getComponent().getClassName());

		ErWeiMaOK ok = Robolectric.buildActivity(ErWeiMaOK.class, next).setup().get();
		assertEquals("取款卡号：6217000000000000009\n取款金额：500元", text(ok, R.id.erweima_ok_info));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// After ten seconds of main-looper time, the countdown reads 50 seconds.
		assertEquals("请在50秒内到ATM上完成取款", text(ok, R.id.erweima_ok_countdown));
		ok.findViewById(R.id.erweima_ok_done).performClick();
		assertTrue(ok.isFinishing());
	}
}
