package com.symetor.mobilepay.appupdate;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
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

import com.symetor.standin.StandInServer;

import java.io.File;
import java.nio.file.Files;

/** The silent version check at start, against the stand-in app store and the packages in its folder. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	/** A fresh store folder for the stand-in. */
	public static File store() throws Exception {
		File dir = Files.createTempDirectory("store").toFile();
		System.setProperty("appstore.dir", dir.getPath());
		return dir;
	}

	/** Puts a package of the app (only its manifest, built by aapt) of the given version in the store folder. */
	public static File publish(File store, String appId, String version) throws Exception {
		File dir = Files.createTempDirectory("apk").toFile();
		File manifest = new File(dir, "AndroidManifest.xml");
		Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
				+ appId + "\" android:versionName=\"" + version + "\"/>").getBytes("UTF-8"));
		File apk = new File(store, appId + "-" + version + ".apk");
		Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
				"/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
		assertEquals(0, p.waitFor());
		return apk;
	}

	@Test
	public void promptsOnlyWhenTheStoreHasANewerVersion() throws Exception {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		File store = store();
		// the store holds the installed version (manifest versionName 1.0) and another app's newer one: nothing happens
		publish(store, home.getPackageName(), "1.0");
		publish(store, "com.other.app", "9.0");
		new UpdateManager(home).updateAppVersionSlient();
		idle(1000);
		assertNull(ShadowDialog.getLatestDialog());
		// newer versions: the check offers the newest
		publish(store, home.getPackageName(), "1.0.10");
		publish(store, home.getPackageName(), "1.0.9");
		new UpdateManager(home).updateAppVersionSlient();
		until(() -> ShadowDialog.getLatestDialog() != null);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		String text = text(prompt, android.R.id.message);
		assertTrue(text, text.startsWith("发现新版本1.0.10"));
	}
}
