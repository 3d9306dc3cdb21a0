package com.symetor.nfc_activity;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.standin.StandInServer;

import unnamed.TransferContact;
import unnamed.TransferContactStore;

/** 借记卡账户查询 from the home screen: the first card, masked; 查询 hands it to NFCService. */
@RunWith(RobolectricTestRunner.class)
public class DebitNFCMainAccountInquiryTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void showsFirstAccountAndStartsTheInquiry() {
		TransferContactStore.cards.clear();
		TransferContact contact = new TransferContact();
		contact.cardNo = "6217 0012 3456 7890";
		TransferContactStore.cards.put("A000000333010101", contact);
		nfcOn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebitNFCMainAccountInquiryXiuGai.class);
		intent.putExtra("intentTag", "intentContent");
		DebitNFCMainAccountInquiryXiuGai screen = Robolectric.buildActivity(DebitNFCMainAccountInquiryXiuGai.class, intent).setup().get();

		assertEquals("借记卡账户查询", text(screen, R.id.tip_txt));
		assertEquals("6217********7890", text(screen, R.id.tv_card_num));

		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		screen.findViewById(R.id.bd).performClick();
		Intent started = shadowOf(screen).getNextStartedService();
		assertEquals(NFCService.class.getName(), started.getComponent().getClassName());
		CardInfo card = started.getParcelableExtra("cardinfo");
		assertEquals("6217001234567890", card.getCardNumber());
		assertTrue(!screen.findViewById(R.id.bd).isEnabled());
	}
}
