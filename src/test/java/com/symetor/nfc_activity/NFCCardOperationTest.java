/*
 * Runs two screens from the NFC menu, each a ReadingCard subclass built by tapOn, which switches
 * NFC on, builds the screen and taps the shared card. submit enters the PIN, presses 确定 and waits
 * until tx_paybytype changes, returning its new text as the bank's answer. The transfer test sends
 * a wrong PIN and then the right one on the same screen with the same payee and amount.
 */
package com.symetor.nfc_activity;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;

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

import com.symetor.standin.PbocCard;
import com.symetor.standin.StandInServer;

/** The NFC menu's card operations: tap, then the amount and PIN go to the bank, whose answer shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class NFCCardOperationTest {
	/**
	 * One card object is shared by both tests; after each test only the held card is cleared.
	 */
	private static final PbocCard CARD = new PbocCard("A000000333010101", "6217000000000000009", "ZHAO/LIU", 0);

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void takeTheCardAway() {
		ShadowHeldCardIsoDep.card = null;
	}

	@Test
	public void transferWithWrongPinIsRefusedThenDone() throws Exception {
		ReadingCard screen = tapOn(NFCTransfer.class);
		type(screen, R.id.op_payee, "6217000000000000005");
		type(screen, R.id.op_amount, "10.00");
		// After 密码错误, a second submit on the same screen with another PIN gives 交易成功, with no new
		// tap.
		assertEquals("密码错误", submit(screen, "111111"));
		assertEquals("交易成功", submit(screen, "123456"));
	}

	@Test
	public void passbookInquiryShowsTheAccountBalance() throws Exception {
		ReadingCard screen = tapOn(NFCEleNotesInquiry.class);
		// The inquiry needs no PIN: the test waits only until the result line starts with 余额：.
		until(() -> text(screen, R.id.tx_paybytype).startsWith("余额："));
	}

	private static ReadingCard tapOn(Class<? extends ReadingCard> operation) throws Exception {
		nfcOn();
		ActivityController<? extends ReadingCard> controller = Robolectric.buildActivity(operation,
				new Intent(RuntimeEnvironment.getApplication(), operation)).setup();
		tap(controller, CARD);
		return controller.get();
	}

	/** The PIN on the secure keyboard, 确定, and the bank's answer. */
	private static String submit(ReadingCard screen, String pin) throws Exception {
		keyIn((EditText) screen.findViewById(R.id.op_pin), pin);
		// Focus leaves the PIN field and queued work on the main looper runs before 确定 is pressed.
		screen.findViewById(R.id.op_amount).requestFocus();
		idle();
		// The text before the click is kept so that the wait ends on any change, not on a
		// particular message; a reply identical to the previous text would not end the wait.
		String before = text(screen, R.id.tx_paybytype);
		screen.findViewById(R.id.op_submit).performClick();
		until(() -> !text(screen, R.id.tx_paybytype).equals(before));
		return text(screen, R.id.tx_paybytype);
	}
}
