package com.symetor.nfc_activity;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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

import unnamed.TransferContactStore;

/** 信用卡账户查询 from the home screen: the card tapped last, masked; 查询 asks for the card, and the tapped card is read. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class CreditNFCMainAccountInquiryTest {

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
	public void showsFirstAccountAndReadsTheTappedCard() throws Exception {
		TransferContactStore.cards.clear();
		nfcOn();
		// the credit card tapped on the NFC reading screen is the first account
		tap(Robolectric.buildActivity(ReadingCard.class, new Intent(RuntimeEnvironment.getApplication(), ReadingCard.class)).setup(),
				new PbocCard("A000000333010102", "6227000000000000002", "LI/SI", 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditNFCMainAccountInquiryXiuGai.class);
		intent.putExtra("intentTag", "intentContent");
		ActivityController<CreditNFCMainAccountInquiryXiuGai> controller = Robolectric.buildActivity(CreditNFCMainAccountInquiryXiuGai.class, intent).setup();
		CreditNFCMainAccountInquiryXiuGai screen = controller.get();

		assertEquals("信用卡账户查询", text(screen, R.id.tip_txt));
		assertEquals("6227***********0002", text(screen, R.id.cardnum));

		screen.findViewById(R.id.bd).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CardDialog && dialog.isShowing());
		assertEquals("信用卡", text(dialog, R.id.card_dialog_message));

		// the phone's NFC service hands over the credit card held to it
		tap(controller, new PbocCard("A000000333010102", "6227000000000000002", "LI/SI", 0));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.account_xixi).getVisibility());
		assertEquals("LI/SI", text(screen, R.id.name));
		assertEquals(0, NFCBaseActivity.info.cardType);
		// the bank's answer: balance, line, repayment date and status
		until(() -> text(screen, R.id.status).length() > 0);
		assertEquals("50000.00", text(screen, R.id.line));
		assertEquals("正常", text(screen, R.id.status));
	}
}
