/*
 * Opens JiaoTongCardActivity with the extra that the home screen's ride entry sends. It checks the
 * transit card list and the back button.
 */
package com.symetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.symetor.mobilepay.R;
import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The transit card screen as the home screen's ride entry opens it. */
@RunWith(RobolectricTestRunner.class)
public class JiaoTongCardActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void listsEachTransitCardOnceAndBackCloses() {
		// The intentTag extra set to intentContent is what the screen receives when the ride entry
		// opens it.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), JiaoTongCardActivity.class)
				.putExtra("intentTag", "intentContent");
		Activity screen = Robolectric.buildActivity(JiaoTongCardActivity.class, open).setup().get();
		// Rows are counted through the adapter, so a card key that occurs twice yields a single
		// row.
		ListView list = (ListView) screen.findViewById(R.id.jiaotong_list);
		// six card keys, two of them 轨道交通卡
		assertEquals(5, list.getAdapter().getCount());
		screen.findViewById(R.id.back).performClick();
		// The back view finishes the activity itself.
		assertTrue(screen.isFinishing());
	}
}
