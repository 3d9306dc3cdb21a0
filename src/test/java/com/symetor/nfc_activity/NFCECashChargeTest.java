package com.symetor.nfc_activity;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.symetor.standin.StandInServer;

/** 电子现金圈存：输入金额后点圈存，金额写入payvalue并提示贴卡。 */
@RunWith(RobolectricTestRunner.class)
public class NFCECashChargeTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void amountThenTapPrompt() {
		nfcOn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NFCECashChargeXiuGai.class);
		NFCECashChargeXiuGai screen = Robolectric.buildActivity(NFCECashChargeXiuGai.class, intent).setup().get();
		assertEquals("电子现金圈存", text(screen, R.id.tip_txt));

		type(screen, R.id.ecash_amount, "12.50");
		screen.findViewById(R.id.submit).performClick();

		assertEquals("000000001250", NFCBaseActivity.payvalue);
		assertEquals(NFCBaseActivity.ECASHQUANCUN, NFCBaseActivity.trade_type);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CardDialog && dialog.isShowing());
		assertEquals("金融IC卡", text(dialog, R.id.card_dialog_message));
	}
}
