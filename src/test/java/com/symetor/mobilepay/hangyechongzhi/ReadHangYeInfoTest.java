/*
 * Walks the first screens of 行业卡充值 in order, each built from the Intent its predecessor started.
 * AddHangyeYingyongActivity's list picks the app, ReadHangYeInfoResultXiuGai reads the transport
 * card, and SelectCardActivityXiuGai reads the bank card and takes the amount. The test checks
 * that the typed amount and the transport card number read in the middle both reach the Intent for
 * HangYeChongZhiOkXiuGai.
 */
package com.symetor.mobilepay.hangyechongzhi;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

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
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc_activity.ShadowHeldCardIsoDep;
import com.symetor.standin.PbocCard;
import com.symetor.standin.StandInServer;
import com.symetor.standin.TransitCard;

import unnamed.NfcHolder;

/** 行业卡充值的前几步: pick the card app, read the industry card, read the bank card and enter the amount. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class ReadHangYeInfoTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void pickAppReadCardThenBankCardAndAmount() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		nfcOn();

		AddHangyeYingyongActivity list = Robolectric.buildActivity(AddHangyeYingyongActivity.class,
				new Intent(app, AddHangyeYingyongActivity.class)).setup().get();
		ListView apps = (ListView) list.findViewById(R.id.hangye_list);
		// The list holds three apps; item 1 is the one whose HangYeAppInfo has hangyeName 湘通卡, and
		// that parcel goes on to the reading screen in the hangyeinfo extra.
		assertEquals(3, apps.getAdapter().getCount());
		apps.performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		HangYeAppInfo info = next.getParcelableExtra("hangyeinfo");
		assertEquals("湘通卡", info.hangyeName);

		// no card seen yet
		NfcHolder.currentTag = null;
		ActivityController<ReadHangYeInfoResultXiuGai> reading = Robolectric.buildActivity(ReadHangYeInfoResultXiuGai.class, next).setup();
		ReadHangYeInfoResultXiuGai read = reading.get();
		// With NfcHolder.currentTag cleared before setup, the reading screen has no card and shows
		// its NFC dialog, waiting for a tap.
		assertTrue(read.NFCdialog.isShowing());
		tap(reading, new TransitCard("43010000000000123456", 10000));
		// A balance of 10000 shows as 100.00元, and the 20-digit number shows in groups of four.
		assertEquals("湘通卡余额：100.00元", text(read, R.id.hangye_info_balance));
		assertEquals("湘通卡卡号：4301 0000 0000 0012 3456", text(read, R.id.hangye_info_cardno));
		read.findViewById(R.id.hangye_info_confirm).performClick();
		next = shadowOf(read).getNextStartedActivity();
		assertEquals(SelectCardActivityXiuGai.class.getName(), next.getComponent().getClassName());

		ActivityController<SelectCardActivityXiuGai> selecting = Robolectric.buildActivity(SelectCardActivityXiuGai.class, next).setup();
		SelectCardActivityXiuGai select = selecting.get();
		// it asks for the bank card: the transport card still held is not read as one
		idle(500);
		assertTrue(select.NFCdialog.isShowing());
		// The latest dialog is not an AlertDialog, so the held transport card has raised no error
		// on this screen.
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
		// Only after the bank card is tapped does the screen get an amount and a confirm click.
		tap(selecting, new PbocCard("A000000333010101", "6217000000000000001", "ZHANG SAN", 0));
		type(select, R.id.select_card_amount, "50");
		select.findViewById(R.id.select_card_confirm).performClick();
		next = shadowOf(select).getNextStartedActivity();
		assertEquals(HangYeChongZhiOkXiuGai.class.getName(), next.getComponent().getClassName());
		// The amount goes on as typed, 50 with no decimals, and the transport card number goes
		// without the spaces it was shown with.
		assertEquals("50", next.getStringExtra("amount"));
		assertEquals("43010000000000123456", next.getStringExtra("hangyecardno"));
	}
}
