package com.symetor.mobilepay;

import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.symetor.standin.AppUpdateHandler;
import com.symetor.standin.StandInServer;

/** 设置 → 检查更新 shows the installed version and asks the stand-in store for a newer one. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void showsVersionAndOffersNewerOne() throws Exception {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		AppUpdateHandler.publish(setting.getPackageName(), "1.2", "新功能");
		setting.findViewById(R.id.setting_update).performClick();
		Update update = Robolectric.buildActivity(Update.class, shadowOf(setting).getNextStartedActivity()).setup().get();
		assertEquals("当前版本：1.0", text(update, R.id.update_version));
		until(() -> ShadowDialog.getLatestDialog() != null);
		Dialog prompt = ShadowDialog.getLatestDialog();
		String text = text(prompt, android.R.id.message);
		assertTrue(text, text.startsWith("发现新版本1.2"));
		// the store holds the installed version again for later checks
		AppUpdateHandler.publish(setting.getPackageName(), "1.0", "");
	}
}
