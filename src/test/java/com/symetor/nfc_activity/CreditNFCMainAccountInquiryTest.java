package com.symetor.nfc_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.symetor.standin.StandInServer;

import unnamed.TransferContact;
import unnamed.TransferContactStore;

/** 信用卡账户查询 from the home screen: the first card, masked; 查询 asks for the card. */
@RunWith(RobolectricTestRunner.class)
public class CreditNFCMainAccountInquiryTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void showsFirstAccountAndAsksForTheCard() {
		TransferContactStore.cards.clear();
		TransferContact contact = new TransferContact();
		contact.cardNo = "6259 0012 3456 7890";
		TransferContactStore.cards.put("A000000333010102", contact);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditNFCMainAccountInquiryXiuGai.class);
		intent.putExtra("intentTag", "intentContent");
		CreditNFCMainAccountInquiryXiuGai screen = Robolectric.buildActivity(CreditNFCMainAccountInquiryXiuGai.class, intent).setup().get();

		assertEquals("信用卡账户查询", ((TextView) screen.findViewById(R.id.tip_txt)).getText().toString());
		assertEquals("6259********7890", ((TextView) screen.findViewById(R.id.cardnum)).getText().toString());

		screen.findViewById(R.id.bd).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CardDialog && dialog.isShowing());
		assertEquals("信用卡", ((TextView) dialog.findViewById(R.id.card_dialog_message)).getText().toString());
	}
}
