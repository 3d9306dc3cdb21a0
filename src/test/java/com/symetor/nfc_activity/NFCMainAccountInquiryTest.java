package com.symetor.nfc_activity;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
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

/** 主账户查询：选择账户后显示所选卡号，查询提示贴卡。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class NFCMainAccountInquiryTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs once, before any test in the class and before any screen is built.
		StandInServer.start();
	}

	@After
	public void cardTakenAway() {
		// The card field is static, so leaving it set would have a later test start with this card
		// still held.
		ShadowHeldCardIsoDep.card = null;
	}

	@Test
	public void pickedAccountThenTapPrompt() throws Exception {
		nfcOn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NFCMainAccountInquiryXiuGai.class);
		ActivityController<NFCMainAccountInquiryXiuGai> controller = Robolectric.buildActivity(NFCMainAccountInquiryXiuGai.class, intent).setup();
		NFCMainAccountInquiryXiuGai screen = controller.get();
		assertEquals("主账户查询", text(screen, R.id.tip_txt));
		// a card read before is one of the accounts to pick
		tap(controller, new PbocCard("A000000333010101", "6222021234567890", "ZHOU/JIU", 0));

		screen.findViewById(R.id.add_account).performClick();
		// The click starts the picker for a result instead of switching screens, so the shadow
		// hands over that intent and the picker is built from it here.
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		QuickCardListActivity list = Robolectric.buildActivity(QuickCardListActivity.class, pick).setup().get();
		((ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
		// Passes the picker's result code and intent back to the inquiry screen, as the system
		// would once the picker finishes. Example: 6222021234567890 keeps its first four and last
		// four digits, and the middle eight become stars.
		shadowOf(screen).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("6222********7890", text(screen, R.id.tv_card_num));

		// The dialog has to be the latest one shown and still be open after the click.
		screen.findViewById(R.id.bd).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CardDialog && dialog.isShowing());
	}
}
