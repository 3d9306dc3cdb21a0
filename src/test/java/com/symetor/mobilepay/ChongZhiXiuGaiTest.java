package com.symetor.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.symetor.keyboard.keys.Key;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.standin.StandInServer;

/** 卡片圈存: the card read, amount and PIN typed on the secure keyboard, the load sent to the bank. */
@RunWith(RobolectricTestRunner.class)
public class ChongZhiXiuGaiTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void readCardThenLoadAmount() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
		Intent intent = new Intent(app, ChongZhiXiuGai.class).putExtra("intentTag", "intentContent");
		ActivityController<ChongZhiXiuGai> controller = Robolectric.buildActivity(ChongZhiXiuGai.class, intent).create();
		ChongZhiXiuGai load = controller.get();
		assertTrue(load.NFCdialog.isShowing());
		assertFalse(load.findViewById(R.id.chongzhi_submit).isEnabled());

		// the read thread hands the card to the screen's NFC handler, which closes the card popup
		CardInfo card = new CardInfo();
		card.cardNo = "6217000000000000001";
		NFCBaseActivity.info = card;
		load.NFChandler.handleMessage(load.NFChandler.obtainMessage(NFCBaseActivity.READCARDOK));
		controller.start().resume().visible();
		assertEquals("卡号：6217000000000000001", ((TextView) load.findViewById(R.id.chongzhi_status)).getText().toString());
		assertTrue(load.findViewById(R.id.chongzhi_submit).isEnabled());

		((EditText) load.findViewById(R.id.chongzhi_amount)).setText("100");
		EditText pin = (EditText) load.findViewById(R.id.chongzhi_pin);
		pin.clearFocus();
		pin.requestFocus();
		idle();
		for (char c : "123456".toCharArray()) {
			key(String.valueOf(c)).performClick();
		}
		load.findViewById(R.id.chongzhi_amount).requestFocus();
		idle();
		load.findViewById(R.id.chongzhi_submit).performClick();
		AlertDialog done = null;
		for (int i = 0; i < 200 && done == null; i++) {
			Thread.sleep(50);
			idle();
			if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
				done = (AlertDialog) ShadowDialog.getLatestDialog();
			}
		}
		assertEquals("已向卡号6217000000000000001圈存100元",
				((TextView) done.findViewById(android.R.id.message)).getText().toString());
	}

	/** A key of the secure keyboard, which shows in a window of its own. */
	private static Key key(String text) {
		android.widget.PopupWindow board = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Key k = board == null ? null : find(board.getContentView(), text);
		if (k != null) {
			return k;
		}
		throw new AssertionError("no key " + text);
	}

	private static Key find(View v, String text) {
		if (v instanceof Key && text.equals(((Key) v).getText())) {
			return (Key) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Key k = find(((ViewGroup) v).getChildAt(i), text);
				if (k != null) {
					return k;
				}
			}
		}
		return null;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
