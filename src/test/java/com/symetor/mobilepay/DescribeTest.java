/*
 * Builds the help screen directly, checks its title text, and checks that clicking the back view
 * finishes it.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.standin.StandInServer;

/** The side menu's 帮助 row opens the help page; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class DescribeTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void helpPageShowsTitleAndBackCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Describe.class);
		// setup() takes the activity through create, start and resume, so the title is already set
		// when it is read.
		Describe help = Robolectric.buildActivity(Describe.class, intent).setup().get();
		assertEquals("帮助", text(help, R.id.title));
		help.findViewById(R.id.back).performClick();
		// isFinishing turns true as soon as finish() is called, so no looper run is needed first.
		assertTrue(help.isFinishing());
	}
}
