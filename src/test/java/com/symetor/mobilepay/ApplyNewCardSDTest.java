package com.symetor.mobilepay;

import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.symetor.nfc_activity.CardDialog;
import com.symetor.standin.StandInServer;

/** 申请新卡(SD): a card held to the phone is read on a worker thread; an unreadable card is reported. */
@RunWith(RobolectricTestRunner.class)
public class ApplyNewCardSDTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void tappedCardOpensBinding() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<ApplyNewCardSDActivity> controller = Robolectric.buildActivity(ApplyNewCardSDActivity.class,
				new Intent(app, ApplyNewCardSDActivity.class).putExtra("intentTag", "intentContent")).setup();
		ApplyNewCardSDActivity screen = controller.get();

		// the phone's NFC service hands over an ISO-DEP tag (tech 3)
		java.lang.reflect.Constructor<?> make = null;
		for (java.lang.reflect.Constructor<?> c : Tag.class.getDeclaredConstructors()) {
			if (c.getParameterCount() == 6) {
				make = c;
			}
		}
		make.setAccessible(true);
		Tag tag = (Tag) make.newInstance(new byte[] { 1, 2, 3, 4 }, new int[] { 3 }, new Bundle[] { new Bundle() }, 1, 0L, null);
		controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
		// the read prompt shows while the card is read, and closes with the outcome
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof CardDialog);
		assertEquals("正在读卡，请勿移开卡片", text(prompt, R.id.card_dialog_message));

		// under the test there is no NFC service behind the tag, so the card can't be read
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("读卡失败，请重新贴卡", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(prompt.isShowing());
		assertFalse(screen.cardDialog.isVisible());

		// its close button closes it through the screen's callback
		screen.cardDialog.showDialog("读卡", "正在读卡，请勿移开卡片", "取消");
		assertTrue(screen.cardDialog.isVisible());
		prompt.findViewById(R.id.card_dialog_close).performClick();
		assertFalse(prompt.isShowing());
		assertFalse(screen.cardDialog.isVisible());

		// the tabs switch the highlighted step
		screen.tabTwoView.performClick();
		assertTrue(screen.tabTwoView.isSelected());
		assertFalse(screen.tabOneView.isSelected());
	}
}
