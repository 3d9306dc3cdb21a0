/*
 * Tests the 乘车 list in JiaoTongCardActivity. Item 3 opens AddHangyeYingyongActivity, and item 0
 * opens OffLineCharge, which shows the number and balance of the 湘通卡 tapped on it. NFC is switched
 * on before the list is built, and the held card and tag are cleared after the test.
 */
package com.symetor.mobilepay.hangyechongzhi;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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

import com.symetor.mobilepay.R;
import com.symetor.nfc_activity.ShadowHeldCardIsoDep;
import com.symetor.standin.StandInServer;
import com.symetor.standin.TransitCard;
import com.symetor.ui.JiaoTongCardActivity;

/** 乘车: a transit card picked from the list is read and shown; a card with no app opens the app list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class OffLineChargeTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	/**
	 * The held card and the current tag are static fields, so they are set back to null after each
	 * test; otherwise a later test would start with this card already present.
	 */
	@After
	public void takeTheCardAway() {
		ShadowHeldCardIsoDep.card = null;
		unnamed.NfcHolder.currentTag = null;
	}

	@Test
	public void pickCardReadsItOrOpensAppList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		nfcOn();
		JiaoTongCardActivity cards = Robolectric.buildActivity(JiaoTongCardActivity.class,
				new Intent(app, JiaoTongCardActivity.class).putExtra("intentTag", "intentContent")).setup().get();
		ListView list = (ListView) cards.findViewById(R.id.jiaotong_list);
		// Each position's label is checked before it is clicked, so a reordered list fails on the
		// label instead of opening an unexpected screen.
		assertEquals("轨道交通卡", list.getAdapter().getItem(3));
		list.performItemClick(null, 3, 3);
		assertEquals(AddHangyeYingyongActivity.class.getName(),
				shadowOf(cards).getNextStartedActivity().getComponent().getClassName());

		assertEquals("湘通卡", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		// The OffLineCharge screen is built from the Intent that the click on item 0 started, so
		// whatever that click put on it reaches the screen.
		ActivityController<OffLineCharge> controller = Robolectric.buildActivity(OffLineCharge.class, shadowOf(cards).getNextStartedActivity()).setup();
		OffLineCharge charge = controller.get();
		// a 湘通卡 is held to the phone
		tap(controller, new TransitCard("43010000000000123456", 10000));
		// A balance of 10000 shows as 100.00元, and the 20-digit card number is split into five
		// groups of four digits.
		assertEquals("湘通卡卡号：4301 0000 0000 0012 3456\n湘通卡余额：100.00元",
				text(charge, R.id.offline_status));
	}
}
