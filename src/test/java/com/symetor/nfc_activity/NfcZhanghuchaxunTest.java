/*
 * Runs the account inquiry screen under Robolectric. Clicking bd must open the NFC dialog, and a
 * tapped bank card must then fill in its full number and its balance, with the card's 12345 shown
 * as 123.45. The held card and NfcHolder's static tag are cleared after the test.
 */
package com.symetor.nfc_activity;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** 账户查询: 查询 asks for the card; the tapped card's number and e-cash balance are shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class NfcZhanghuchaxunTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void takeTheCardAway() {
		ShadowHeldCardIsoDep.card = null;
		unnamed.NfcHolder.currentTag = null;
	}

	@Test
	public void tappedCardShowsNumberAndBalance() throws Exception {
		nfcOn();
		ActivityController<NfcZhanghuchaxun> controller = Robolectric.buildActivity(NfcZhanghuchaxun.class,
				new Intent(RuntimeEnvironment.getApplication(), NfcZhanghuchaxun.class)).setup();
		NfcZhanghuchaxun screen = controller.get();
		assertEquals("账户查询", text(screen, R.id.tip_txt));

		screen.findViewById(R.id.bd).performClick();
		// The dialog has to be up before the tap, the order in which a user meets the screen.
		assertTrue(screen.NFCdialog.isShowing());

		tap(controller, new PbocCard("A000000333010101", "6217001234567890", "LI/SI", 12345));
		// Here the number is shown in full, unlike the masked number on the main-account inquiry
		// screen.
		assertEquals("卡号：6217001234567890", text(screen, R.id.tv_card_num));
		assertEquals("余额：123.45", text(screen, R.id.balance));
	}
}
