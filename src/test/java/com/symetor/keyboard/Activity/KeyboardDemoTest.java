package com.symetor.keyboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.mobilepay.R;
import com.symetor.standin.StandInServer;

/** Keyboard demo: "another" opens the second screen, whose field brings up the secure keyboard. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardDemoTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void anotherOpensTheEncryptedField() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.another).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Another.class.getName(), next.getComponent().getClassName());

		Another screen = Robolectric.buildActivity(Another.class, next).setup().get();
		EditText field = (EditText) screen.findViewById(R.id.encEdit);
		field.clearFocus();
		field.requestFocus();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}
}
