/*
 * Drives the password screens through Robolectric: PasswordSetting is opened from the intent
 * Setting started, saved with mismatched and then matching entries, and the result is read back
 * from CardSettingsStore's PWD_TYPE row, decrypted with a SafeLibrary on the test application. The
 * saved password is then checked from two sides: PasswordSetting refuses a wrong old password, and
 * MianMi accepts only the password saved before. The other test saves twice, with the number-lock
 * switch on and then off, and expects no PWD_TYPE row to remain.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.Switch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.symetor.standin.StandInServer;

import CCB.NETBANK.SAFE.SafeLibrary;
import unnamed.CardSettingsStore;

/** 密码设置 saves the number password (and number-password unlock), a new one only with the old; 免密支付 then takes that password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSettingTest {

	/**
	 * StandInServer is started once for the class, before any activity in these tests is built.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void setPasswordThenMianMi() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.setting_password).performClick();
		// getNextStartedActivity returns the intent Setting's click started; building
		// PasswordSetting from it gives the screen whatever extras Setting put there.
		PasswordSetting pwd = Robolectric.buildActivity(PasswordSetting.class, shadowOf(setting).getNextStartedActivity()).setup().get();
		((Switch) pwd.findViewById(R.id.pwd_set_switch)).setChecked(true);
		type(pwd, R.id.pwd_set_new, "135790");
		type(pwd, R.id.pwd_set_confirm, "135791");
		pwd.findViewById(R.id.pwd_set_save).performClick();
		// 135790 and 135791 differ only in the last digit, so saving stops with this toast and the
		// screen stays open.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(pwd, R.id.pwd_set_confirm, "135790");
		pwd.findViewById(R.id.pwd_set_save).performClick();
		assertTrue(pwd.isFinishing());
		CardSettingsStore store = new CardSettingsStore(RuntimeEnvironment.getApplication(), new SafeLibrary(RuntimeEnvironment.getApplication()));
		Cursor c = store.queryConfigure("PWD_TYPE");
		assertTrue(c.moveToNext());
		// The stored value is kept encrypted; after saving with the switch on it decrypts to 0.
		assertEquals("0", store.decrypt(c.getString(0)));
		c.close();
		// a new password is saved only with the one set before
		setting.findViewById(R.id.setting_password).performClick();
		pwd = Robolectric.buildActivity(PasswordSetting.class, shadowOf(setting).getNextStartedActivity()).setup().get();
		type(pwd, R.id.pwd_set_old, "000000");
		type(pwd, R.id.pwd_set_new, "000000");
		type(pwd, R.id.pwd_set_confirm, "000000");
		pwd.findViewById(R.id.pwd_set_save).performClick();
		// 000000 is not the 135790 saved above, so the save is refused.
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

		setting.findViewById(R.id.setting_mianmi).performClick();
		MianMi mianmi = Robolectric.buildActivity(MianMi.class, shadowOf(setting).getNextStartedActivity()).setup().get();
		type(mianmi, R.id.mianmi_amount, "300");
		type(mianmi, R.id.mianmi_pwd, "000000");
		mianmi.findViewById(R.id.mianmi_ok).performClick();
		// MianMi checks against the password saved above: 000000 is refused and the page stays
		// open, 135790 is accepted, and the toast shows the amount 300 with two decimals.
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(mianmi.isFinishing());
		type(mianmi, R.id.mianmi_pwd, "135790");
		mianmi.findViewById(R.id.mianmi_ok).performClick();
		assertTrue(mianmi.isFinishing());
		assertEquals("免密支付已开通，300.00元以下免密", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchOffNumberLock() {
		for (boolean on : new boolean[] { true, false }) {
			PasswordSetting pwd = Robolectric.buildActivity(PasswordSetting.class).setup().get();
			((Switch) pwd.findViewById(R.id.pwd_set_switch)).setChecked(on);
			type(pwd, R.id.pwd_set_old, "2468");
			type(pwd, R.id.pwd_set_new, "2468");
			type(pwd, R.id.pwd_set_confirm, "2468");
			pwd.findViewById(R.id.pwd_set_save).performClick();
		}
		// the next start asks for no number
		CardSettingsStore store = new CardSettingsStore(RuntimeEnvironment.getApplication(), new SafeLibrary(RuntimeEnvironment.getApplication()));
		Cursor c = store.queryConfigure("PWD_TYPE");
		// A missing row, not a row holding some other value, is what the off switch leaves behind.
		assertFalse(c.moveToNext());
		c.close();
	}
}
