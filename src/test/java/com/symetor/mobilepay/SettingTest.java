/*
 * Builds the Setting activity and clicks each of its seven items, checking the intent each click
 * starts. It then ticks the HCE checkbox, which sets the static GlobalInfo.hceEnabled, and presses
 * cancel, which finishes the page.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.lock.CreateGesturePasswordActivity;
import com.symetor.standin.StandInServer;

import unnamed.GlobalInfo;

/** The settings page: each item opens its screen, the switch turns HCE on, cancel closes the page. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void itemsOpenTheirScreens() {
		Setting setting = Robolectric.buildActivity(Setting.class,
				new Intent(RuntimeEnvironment.getApplication(), Setting.class)).setup().get();
		assertEquals("设置", text(setting, R.id.title));
		// items and screens are parallel arrays: the click on items[i] must start screens[i], so
		// both must be changed together.
		int[] items = { R.id.setting_password, R.id.setting_gesture, R.id.setting_mianmi, R.id.setting_update, R.id.setting_contract, R.id.setting_contact,
				R.id.setting_about };
		Class<?>[] screens = { PasswordSetting.class, CreateGesturePasswordActivity.class, MianMi.class, Update.class, Contract.class, ContractUs.class, About.class };
		for (int i = 0; i < items.length; i++) {
			setting.findViewById(items[i]).performClick();
			// getNextStartedActivity hands out each started intent once, so each pass reads the
			// intent of its own click; every one must carry intentTag set to intentContent.
			Intent next = shadowOf(setting).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals("intentContent", next.getStringExtra("intentTag"));
		}
		((CheckBox) setting.findViewById(R.id.setting_hce)).setChecked(true);
		assertTrue(GlobalInfo.hceEnabled);
		setting.findViewById(R.id.setting_cancel).performClick();
		assertTrue(setting.isFinishing());
	}
}
