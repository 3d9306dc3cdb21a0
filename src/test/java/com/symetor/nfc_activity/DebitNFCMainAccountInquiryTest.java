/*
 * Checks DebitNFCMainAccountInquiryXiuGai after a card has been tapped on ReadingCard. The screen
 * shows that card masked. A click on 查询 starts NFCService with the card's CardInfo and disables
 * the button. TransferContactStore's card list is emptied first, so the card expected on screen is
 * the one tapped here.
 */
package com.symetor.nfc_activity;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.standin.PbocCard;
import com.symetor.standin.StandInServer;

import unnamed.TransferContactStore;

/** 借记卡账户查询 from the home screen: the card read last, masked; 查询 hands it to NFCService. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class DebitNFCMainAccountInquiryTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	/**
	 * The held card and the current tag are static, so they are cleared after each test to keep
	 * this card out of later ones.
	 */
	@After
	public void takeTheCardAway() {
		ShadowHeldCardIsoDep.card = null;
		unnamed.NfcHolder.currentTag = null;
	}

	@Test
	public void showsTheTappedCardAndStartsTheInquiry() throws Exception {
		TransferContactStore.cards.clear();
		nfcOn();
		// a card tapped on the NFC reading screen
		tap(Robolectric.buildActivity(ReadingCard.class, new Intent(RuntimeEnvironment.getApplication(), ReadingCard.class)).setup(),
				new PbocCard("A000000333010101", "6217001234567890", "ZHANG/SAN", 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebitNFCMainAccountInquiryXiuGai.class);
		intent.putExtra("intentTag", "intentContent");
		DebitNFCMainAccountInquiryXiuGai screen = Robolectric.buildActivity(DebitNFCMainAccountInquiryXiuGai.class, intent).setup().get();

		assertEquals("借记卡账户查询", text(screen, R.id.tip_txt));
		// The 16-digit number keeps its first four and last four digits, and the eight digits
		// between become asterisks.
		assertEquals("6217********7890", text(screen, R.id.tv_card_num));

		// Started services are cleared just before the click, so getNextStartedService returns the
		// one the click started and not one from setup.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		screen.findViewById(R.id.bd).performClick();
		Intent started = shadowOf(screen).getNextStartedService();
		assertEquals(NFCService.class.getName(), started.getComponent().getClassName());
		// The card number travels unmasked in the cardinfo extra, as 6217001234567890.
		CardInfo card = started.getParcelableExtra("cardinfo");
		assertEquals("6217001234567890", card.getCardNumber());
		assertTrue(!screen.findViewById(R.id.bd).isEnabled());
	}
}
