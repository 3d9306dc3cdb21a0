package com.symetor.nfc_activity;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.symetor.standin.StandInServer;

/** The side menu's 交易记录 opens TradeRecord: NFC dispatch on, and 查询交易明细 asks for the card. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void opensAndAsksForTheCard() {
		nfcOn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeRecord.class);
		intent.putExtra("intentTag", "intentContent");
		ActivityController<TradeRecord> controller = Robolectric.buildActivity(TradeRecord.class, intent).setup();
		TradeRecord record = controller.get();

		assertEquals("交易记录", text(record, R.id.tip_txt));
		assertSame(record, shadowOf(NfcAdapter.getDefaultAdapter(record)).getEnabledActivity());

		record.findViewById(R.id.trade_detail).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CardDialog && dialog.isShowing());
		assertEquals("金融IC卡", text(dialog, R.id.card_dialog_message));
	}
}
