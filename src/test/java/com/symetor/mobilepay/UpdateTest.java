/*
 * Tests the in-app update path. UpdateManagerTest.store and publish set up a store folder holding
 * a built package, checkUpdate opens Update from Setting and checks the version line, and each
 * test then answers the alert that is shown. The first test leaves half the package at
 * UpdateAppDialog.SD_CARD/demo.apk and expects the download dialog to end with the full bytes
 * there and an ACTION_VIEW intent for that file. The second removes the package before the
 * download starts and expects a failure toast, no file and no started activity.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.nextStarted;
import static com.symetor.TestSupport.shownAlert;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.symetor.mobilepay.appupdate.UpdateAppDialog;
import com.symetor.mobilepay.appupdate.UpdateManagerTest;
import com.symetor.standin.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** 设置 → 检查更新 shows the installed version, offers the store's newer package and downloads it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	/** Opens 检查更新 from 设置 and waits for the offer. */
	private static Update checkUpdate() throws Exception {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.setting_update).performClick();
		Update update = Robolectric.buildActivity(Update.class, shadowOf(setting).getNextStartedActivity()).setup().get();
		// The installed version reads 1.0, so packages published at 1.2 and 1.3 are newer and an
		// offer is expected.
		assertEquals("当前版本：1.0", text(update, R.id.update_version));
		return update;
	}

	@Test
	public void offersNewerPackageAndDownloadsTheRestOfAPartialFile() throws Exception {
		File store = UpdateManagerTest.store();
		File apk = UpdateManagerTest.publish(store, "com.symetor.mobilepay", "1.2");
		byte[] bytes = Files.readAllBytes(apk.toPath());
		// an earlier download stopped half way: the rest is asked for with Range
		File target = new File(UpdateAppDialog.SD_CARD, "demo.apk");
		// bytes.length / 2 rounds down; for example, a 1001-byte package leaves 500 bytes on disk.
		Files.write(target.toPath(), Arrays.copyOf(bytes, bytes.length / 2));
		Update update = checkUpdate();
		AlertDialog prompt = shownAlert();
		assertTrue(text(prompt, android.R.id.message).startsWith("发现新版本1.2"));
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Dialog download = ShadowDialog.getLatestDialog();
		ProgressBar bar = (ProgressBar) download.findViewById(R.id.update_downlaod_bar);
		// until polls until the download dialog closes; only then are the bar at 100 and the 100%
		// label checked.
		until(() -> !download.isShowing());
		assertEquals(100, bar.getProgress());
		assertEquals("100%", text(download, R.id.upload_percent_tv));
		// The resumed file must equal the whole package, so the half already on disk plus the
		// fetched rest must match byte for byte.
		assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
		// the downloaded package goes to the installer
		Intent install = nextStarted(update);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(target).getPath(), install.getData().getPath());
	}

	@Test
	public void failedDownloadInstallsNothing() throws Exception {
		File store = UpdateManagerTest.store();
		File apk = UpdateManagerTest.publish(store, "com.symetor.mobilepay", "1.3");
		File target = new File(UpdateAppDialog.SD_CARD, "demo.apk");
		// demo.apk is deleted first, so a file left by the other test cannot make target.exists()
		// true.
		target.delete();
		Update update = checkUpdate();
		AlertDialog prompt = shownAlert();
		// the package leaves the store before the download: the store answers 404
		assertTrue(apk.delete());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Dialog download = ShadowDialog.getLatestDialog();
		until(() -> !download.isShowing());
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		assertFalse(target.exists());
		// No installer intent is started after the failed download.
		assertEquals(null, shadowOf(update).getNextStartedActivity());
	}
}
