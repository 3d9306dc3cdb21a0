package com.symetor.mobilepay.appupdate;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.symetor.standin.AppUpdateHandler;
import com.symetor.standin.StandInServer;

/** The silent version check at start, against the stand-in app store. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void promptsOnlyWhenTheStoreHasANewerVersion() throws Exception {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		// the store holds the installed version (manifest versionName 1.0): nothing happens
		AppUpdateHandler.publish(home.getPackageName(), "1.0", "");
		new UpdateManager(home).updateAppVersionSlient();
		idle(1000);
		assertNull(ShadowDialog.getLatestDialog());
		// a newer version: the check asks whether to update
		AppUpdateHandler.publish(home.getPackageName(), "1.0.1", "修复问题");
		new UpdateManager(home).updateAppVersionSlient();
		until(() -> ShadowDialog.getLatestDialog() != null);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		String text = text(prompt, android.R.id.message);
		assertTrue(text, text.startsWith("发现新版本1.0.1"));
	}
}
