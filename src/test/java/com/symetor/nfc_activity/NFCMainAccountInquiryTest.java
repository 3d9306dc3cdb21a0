package com.symetor.nfc_activity;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.standin.StandInServer;

/** 主账户查询：选择账户后显示所选卡号，查询提示贴卡。 */
@RunWith(RobolectricTestRunner.class)
public class NFCMainAccountInquiryTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void pickedAccountThenTapPrompt() {
		nfcOn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NFCMainAccountInquiryXiuGai.class);
		NFCMainAccountInquiryXiuGai screen = Robolectric.buildActivity(NFCMainAccountInquiryXiuGai.class, intent).setup().get();
		assertEquals("主账户查询", text(screen, R.id.tip_txt));

		screen.findViewById(R.id.add_account).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(QuickCardListActivity.class.getName(), pick.getComponent().getClassName());
		CardInfo card = new CardInfo();
		card.cardNo = "6222021234567890";
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cardinfo", card));
		assertEquals("6222********7890", text(screen, R.id.tv_card_num));

		screen.findViewById(R.id.bd).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CardDialog && dialog.isShowing());
	}
}
