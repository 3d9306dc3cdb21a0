/*
 * Walks from Setting to About, and from there into Service and About2. Each screen is built from
 * the intent the screen before it queued, read through Robolectric's shadow. The test checks the
 * version text and that the pager has six pages. It checks that next and previous move the pager
 * and update its subtitle, and that done and back finish their screens. It also checks that the
 * NFC permission, granted before the click, shows as granted on the details screen.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.standin.StandInServer;

/** 设置 → 关于: the version shows; 功能介绍 pages through the services; 关于本机 opens and closes. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void aboutOpensIntroAndDetails() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.setting_about).performClick();
		// getNextStartedActivity takes the intent Setting queued on the click. Robolectric does
		// not launch the activity itself, so About is built from that intent here.
		About about = Robolectric.buildActivity(About.class, shadowOf(setting).getNextStartedActivity()).setup().get();
		assertEquals("移动支付 1.0", text(about, R.id.about_version));

		about.findViewById(R.id.about_service).performClick();
		Service intro = Robolectric.buildActivity(Service.class, shadowOf(about).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) intro.findViewById(R.id.service_pager);
		assertEquals(6, pager.getAdapter().getCount());
		intro.findViewById(R.id.service_next).performClick();
		assertEquals(1, pager.getCurrentItem());
		// The subtitle counts from one: index 1, after one click of next, reads as 2 of the
		// adapter's 6 pages.
		assertEquals("2/6", text(intro, R.id.subtitle));
		intro.findViewById(R.id.service_prev).performClick();
		assertEquals(0, pager.getCurrentItem());
		intro.findViewById(R.id.service_done).performClick();
		assertTrue(intro.isFinishing());

		// NFC is a normal permission: the phone grants it at install
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.NFC);
		// The grant has to come before this click, so it is already in place when the details
		// screen is built and its tip is read.
		about.findViewById(R.id.about_more).performClick();
		Intent next = shadowOf(about).getNextStartedActivity();
		About2 details = Robolectric.buildActivity(About2.class, next).setup().get();
		assertEquals("NFC权限：已授权", text(details, R.id.about2_tip));
		details.findViewById(R.id.back).performClick();
		assertTrue(details.isFinishing());
	}
}
