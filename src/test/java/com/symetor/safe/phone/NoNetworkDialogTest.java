/*
 * Follows the no-network dialog over XinLifeActivity. A connectivity broadcast with no active
 * network must show the dialog and clear NetHelper.netIsAvaiable. The negative button rechecks:
 * while still offline it shows a fresh dialog, and once a connected network is set it closes the
 * dialog. idle is called after each step so that the broadcast and the button's work run on the
 * main looper before the assertions.
 */
package com.symetor.safe.phone;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.shownAlert;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.symetor.mobilepay.XinLifeActivity;

import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A lost connection brings the no-network dialog over the screen in front; 刷新 checks again. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkDialogTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void lostConnectionShowsDialogAndRefreshRechecks() throws Exception {
		Robolectric.buildActivity(XinLifeActivity.class).setup();
		// as the system does: the connection drops, then CONNECTIVITY_CHANGE goes to the manifest's receivers
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		// Lets the manifest's receivers handle the broadcast before the dialog is looked for.
		idle();
		AlertDialog dialog = shownAlert();
		assertFalse(NetHelper.netIsAvaiable);
		// still offline: 刷新 asks again
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		AlertDialog again = shownAlert();
		// A new dialog instance, rather than the first one kept open, shows that the recheck ran
		// and failed again.
		assertNotSame(dialog, again);
		// back online: 刷新 closes it
		shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The network is switched on before the click, so the recheck must find the connection by
		// itself, without any broadcast.
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(NetHelper.netIsAvaiable);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static ConnectivityManager connectivity() {
		// Fetched from the application each time, so both steps change the same shadow manager.
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

}
