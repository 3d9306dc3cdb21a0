/*
 * Drives NFCECashChargeXiuGai through a load. submit types the amount, keys the PIN and presses
 * 圈存; the card is then tapped. load goes through the NFCQuancunActivity confirm page, feeds its
 * result back to the load screen and reads the result alert. The first test reuses one screen for
 * a refused load and then a good one.
 */
package com.symetor.nfc_activity;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.nextStarted;
import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.shownAlert;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.symetor.standin.PbocCard;
import com.symetor.standin.StandInServer;
import com.symetor.standin.TransitCard;

/** 电子现金圈存: amount and PIN, the tapped card, the confirm page, the bank's answer, the card written. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class NFCECashChargeTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void takeTheCardAway() {
		ShadowHeldCardIsoDep.card = null;
	}

	@Test
	public void wrongPinIsRefusedRightPinLoadsTheCard() throws Exception {
		// The card starts at 12345, shown as 123.45. The refused load leaves it there, so the good
		// 50.00 load shows 173.45元.
		PbocCard card = new PbocCard("A000000333010101", "6217000000000000001", "ZHANG/SAN", 12345);
		ActivityController<NFCECashChargeXiuGai> controller = screen();
		assertEquals("密码错误", load(controller, card, "50.00", "111111"));
		assertEquals("电子现金余额：173.45元", load(controller, card, "50.00", "123456"));
	}

	@Test
	public void cardWithoutBankApplicationIsRefused() throws Exception {
		ActivityController<NFCECashChargeXiuGai> controller = screen();
		NFCECashChargeXiuGai screen = controller.get();
		submit(screen, "50.00", "123456");
		// The tap comes after 圈存 is pressed, as in load; a TransitCard gets a toast instead of the
		// confirm page, and submit is enabled again for another try.
		tap(controller, new TransitCard("44010000000000123456", 0));
		assertEquals("未找到银行卡应用，请换卡重试", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.submit).isEnabled());
	}

	/**
	 * Each call switches NFC on and builds a new, set-up screen from an Intent with no extras.
	 */
	static ActivityController<NFCECashChargeXiuGai> screen() {
		nfcOn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NFCECashChargeXiuGai.class);
		return Robolectric.buildActivity(NFCECashChargeXiuGai.class, intent).setup();
	}

	/** The amount, the PIN on the secure keyboard, then 圈存. */
	private static void submit(NFCECashChargeXiuGai screen, String amount, String pin) {
		type(screen, R.id.ecash_amount, amount);
		// The PIN goes in through keyIn, not type, and focus then returns to the amount field
		// before the queued work runs.
		keyIn((EditText) screen.findViewById(R.id.ecash_password), pin);
		screen.findViewById(R.id.ecash_amount).requestFocus();
		idle();
		screen.findViewById(R.id.submit).performClick();
	}

	/** Loads the amount onto the card held to the phone; gives the result alert's text. */
	static String load(ActivityController<NFCECashChargeXiuGai> controller, PbocCard card, String amount, String pin) throws Exception {
		NFCECashChargeXiuGai screen = controller.get();
		submit(screen, amount, pin);
		tap(controller, card);

		// the confirm page, and its answer back to the load screen
		Intent confirm = nextStarted(screen);
		Activity page = Robolectric.buildActivity(NFCQuancunActivity.class, confirm).setup().get();
		page.findViewById(R.id.quancun_save).performClick();
		// receiveResult hands the page's result code and Intent to the load screen, since
		// Robolectric does not pass results between activities by itself.
		shadowOf(screen).receiveResult(confirm, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

		AlertDialog alert = shownAlert();
		// The answer is read from info_what in the alert, and the alert is closed with its
		// positive button and the looper idled, so no dialog is left open for the next load on the
		// same screen.
		String result = text(alert, R.id.info_what);
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return result;
	}
}
