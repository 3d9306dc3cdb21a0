/*
 * Checks that the trade record screen lists what was written onto a card. A 50.00 load is first
 * made on a bank card that starts at 0, using NFCECashChargeTest's helpers. The same card object
 * is then tapped on the record screen. Exactly one entry is expected, and it must be that load.
 */
package com.symetor.nfc_activity;

import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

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

import com.symetor.standin.PbocCard;
import com.symetor.standin.StandInServer;

/** 交易记录: 查询交易明细 asks for the card, and the trades kept on the tapped card are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class TradeRecordTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void takeTheCardAway() {
		ShadowHeldCardIsoDep.card = null;
	}

	@Test
	public void listsTheLoadsKeptOnTheCard() throws Exception {
		PbocCard card = new PbocCard("A000000333010101", "6217000000000000001", "ZHANG/SAN", 0);
		// Reuses the charge test's screen and load steps. The card object keeps the load, so the
		// later tap reads it back.
		NFCECashChargeTest.load(NFCECashChargeTest.screen(), card, "50.00", "123456");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeRecord.class);
		ActivityController<TradeRecord> controller = Robolectric.buildActivity(TradeRecord.class, intent).setup();
		TradeRecord record = controller.get();
		assertEquals("交易记录", text(record, R.id.tip_txt));
		record.findViewById(R.id.trade_detail).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CardDialog);
		// Tapping after the dialog is up lets the screen read the card's trade log into the list.
		tap(controller, card);

		ListView list = (ListView) record.findViewById(R.id.trade_list);
		assertEquals(1, list.getCount());
		// Only the end of the row is checked, and two spaces separate the kind of trade from the
		// amount.
		assertTrue(list.getItemAtPosition(0).toString().endsWith("电子现金圈存  50.00元"));
	}
}
