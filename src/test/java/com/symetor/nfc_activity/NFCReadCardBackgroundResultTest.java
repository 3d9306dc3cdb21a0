package com.symetor.nfc_activity;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.nfc.NfcAdapter;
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

import com.symetor.mobilepay.hangyechongzhi.SelectCardActivityXiuGai;
import com.symetor.request.BTCCMWApplication;
import com.symetor.standin.PbocCard;
import com.symetor.standin.TransitCard;
import com.symetor.standin.StandInServer;

import unnamed.ConnectionLabels;

/** 贴卡查询结果: the tap prompt, then a transport card's name, number and balance, or a bank card's number and e-cash. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class NFCReadCardBackgroundResultTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void forgetReaderType() {
		ShadowHeldCardIsoDep.card = null;
		unnamed.NfcHolder.currentTag = null;
		// the screen adds the NFC reader type to the process-wide list
		BTCCMWApplication.typeList.remove(ConnectionLabels.nfcLabel);
	}

	@Test
	public void tapPromptThenTransportCardResult() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		nfcOn();
		Intent intent = new Intent(app, NFCReadCardBackgroundResultXiuGai.class);
		ActivityController<NFCReadCardBackgroundResultXiuGai> controller = Robolectric.buildActivity(NFCReadCardBackgroundResultXiuGai.class, intent).setup();
		NFCReadCardBackgroundResultXiuGai screen = controller.get();
		// Before any card is held, the screen's NFC dialog is already showing.
		assertTrue(screen.NFCdialog.isShowing());

		// a 湘通卡 is held to the phone
		tap(controller, new TransitCard("43010000000000123456", 10000));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.view_app_info).getVisibility());
		assertEquals("湘通卡卡号：", text(screen, R.id.app_name_text));
		// Twenty digits are shown as five groups of four.
		assertEquals("4301 0000 0000 0012 3456", text(screen, R.id.card_number_text));
		// The 10000 given to the card shows as 100.00.
		assertEquals("100.00", text(screen, R.id.balance_value));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_query).getVisibility());

		// 充值 goes to the card picker with what the recharge reads
		screen.findViewById(R.id.btn_query).performClick();
		// The click starts the card picker directly. Its extras carry the card number read above
		// and a fixed distingguish value of duka.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SelectCardActivityXiuGai.class.getName(), next.getComponent().getClassName());
		assertEquals("43010000000000123456", next.getStringExtra("hangyecardno"));
		assertEquals("duka", next.getStringExtra("distingguish"));
	}

	@Test
	public void bankCardAnswersNoIndustryAppAndShowsNumberAndECash() throws Exception {
		nfcOn();
		// the NFC service opens the screen for a bank card held to the phone
		ShadowHeldCardIsoDep.card = new PbocCard("A000000333010101", "6217000000000000001", "ZHANG/SAN", 12345);
		// The card is set before the screen exists, so the tag in the intent already answers when
		// the screen reads it. The intent names the screen class directly instead of going through
		// intent filters.
		Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowHeldCardIsoDep.tag())
				.setClass(RuntimeEnvironment.getApplication(), NFCReadCardBackgroundResultXiuGai.class);
		NFCReadCardBackgroundResultXiuGai screen = Robolectric.buildActivity(NFCReadCardBackgroundResultXiuGai.class, intent).setup().get();
		// Waits until the number field is filled instead of asserting straight after setup.
		until(() -> text(screen, R.id.card_no).length() > 0);
		assertEquals("借记卡：", text(screen, R.id.card_type_label));
		// Nineteen digits group as four fours and a final three, and the card's 12345 shows as
		// 123.45.
		assertEquals("6217 0000 0000 0000 001", text(screen, R.id.card_no));
		assertEquals("123.45", text(screen, R.id.balance_value));
	}
}
