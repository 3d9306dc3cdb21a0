/*
 * Lets the main looper's clock run past BeiJingTimeService.IDLE_TIME while Setting sits idle and
 * alarms fire on their own. It then checks the dialog that appears. The negative button dismisses
 * it and leaves Setting open. After another full idle period, the positive button finishes Setting
 * and starts MobilePay.
 */
package com.symetor.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.symetor.standin.StandInServer;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** A screen left alone for the idle time: the alarm brings the time-out dialog, and confirm goes back home. */
@RunWith(RobolectricTestRunner.class)
public class BeiJingTimeOutTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void idleScreenTimesOut() throws Exception {
		// the phone's alarm service fires alarms on time
		ShadowAlarmManager.setAutoSchedule(true);
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// This stops one second short of the idle time, when no dialog may be showing yet. For
		// example, with an IDLE_TIME of 60000 ms this advances 59000 ms, and the next step's 2000
		// ms brings the clock to 61000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BeiJingTimeService.IDLE_TIME - 1000));
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		// Two more seconds take the clock one second past IDLE_TIME, so the latest dialog must now
		// be showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(setting.isFinishing());

		// After the negative button the activity is still open, so a full IDLE_TIME is run again
		// before the latest dialog is fetched once more.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BeiJingTimeService.IDLE_TIME));
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent home = null;
		// The home intent may not be queued at once. The loop sleeps 20 ms and idles the looper,
		// up to 100 rounds or about two seconds, and stops as soon as an intent shows up.
		for (int i = 0; i < 100 && home == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertTrue(setting.isFinishing());
		assertEquals(MobilePay.class.getName(), home.getComponent().getClassName());
	}
}
