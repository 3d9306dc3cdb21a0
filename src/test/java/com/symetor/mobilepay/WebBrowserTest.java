/*
 * Starts WebBrowser with a url extra, the way the home banner does, then checks the address its
 * WebView loaded and that the back button finishes the page.
 */
package com.symetor.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.standin.StandInServer;

/** A banner link opens in the app's browser, pointed at the server setting; its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void bannerLinkOpensAndBackCloses() {
		// as the home banner (AdViewPager) starts it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowser.class);
		intent.putExtra("url", "http://www.bank.example/cn/html1/office/xyk/subject/15/1112ysf/index.html");
		WebBrowser browser = Robolectric.buildActivity(WebBrowser.class, intent).setup().get();
		WebView page = (WebView) browser.findViewById(R.id.browserWebView);
		// Only the path of the given url is kept: the scheme and host are replaced by the
		// server.url system property, so the page is fetched from that server.
		assertEquals(System.getProperty("server.url") + "/cn/html1/office/xyk/subject/15/1112ysf/index.html",
				shadowOf(page).getLastLoadedUrl());
		// BrowserBtn01 is the back button.
		browser.findViewById(R.id.BrowserBtn01).performClick();
		assertTrue(browser.isFinishing());
	}
}
