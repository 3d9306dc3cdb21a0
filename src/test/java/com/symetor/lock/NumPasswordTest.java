/*
 * Stores a number password through CardSettingsStore and then opens NumPasswordActivity. A wrong
 * and then the right password are entered through the OK button. The wrong one must leave the
 * screen open with a tries-left hint, and the right one must finish it.
 */
package com.symetor.lock;

import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.symetor.mobilepay.NumPasswordActivity;
import com.symetor.mobilepay.R;
import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import CCB.NETBANK.SAFE.SafeLibrary;
import unnamed.CardSettingsStore;

/**
 * The number-password lock screen (kept out of the test sources until com.symetor.keyboard
 * compiles: NumPasswordActivity holds a Keyboard).
 */
@RunWith(RobolectricTestRunner.class)
public class NumPasswordTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void numberPasswordUnlocks() {
		CardSettingsStore store = new CardSettingsStore(RuntimeEnvironment.getApplication(),
				new SafeLibrary(RuntimeEnvironment.getApplication()));
		// Both settings are written before the activity is built, so the screen opens with a
		// number password of "123456" in place.
		store.setConfigure("PWD_TYPE", "0");
		store.setConfigure("PWD", "123456");
		Activity lock = Robolectric.buildActivity(NumPasswordActivity.class).setup().get();
		EditText input = (EditText) lock.findViewById(R.id.num_pwd_input);
		input.setText("654321");
		lock.findViewById(R.id.num_pwd_ok).performClick();
		assertFalse(lock.isFinishing());
		// One wrong entry leaves four tries, the same count the gesture screen reports.
		assertEquals("密码错误，还可以再输入4次",
				text(lock, R.id.num_pwd_hint));
		input.setText("123456");
		lock.findViewById(R.id.num_pwd_ok).performClick();
		assertTrue(lock.isFinishing());
	}
}
