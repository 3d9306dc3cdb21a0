/*
 * Opens Contract and ContractUs from Setting through the intents Setting queues, then the in-app
 * web view from ContractUs, and builds Xieyi directly with a type extra. It checks the agreement
 * title and that the loaded URL is built from the server.url system property. It also checks that
 * back finishes each screen and that type 2 shows the expected agreement text.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.text;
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

import com.symetor.mobile_ccbwebview.CCBWebviewActivity;
import com.symetor.standin.StandInServer;

/** Agreement and contact pages: 服务协议 shows its text, 联系我们 opens the bank's site in the app, 协议 shows the text of its type. */
@RunWith(RobolectricTestRunner.class)
public class ContractUsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void contactOpensSiteAndAgreementsShow() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// Both Setting clicks use one Setting instance. Each getNextStartedActivity call takes the
		// next queued intent, so every click has to be read before the next one.
		setting.findViewById(R.id.setting_contract).performClick();
		Contract contract = Robolectric.buildActivity(Contract.class, shadowOf(setting).getNextStartedActivity()).setup().get();
		assertEquals("服务协议", text(contract, R.id.title));

		setting.findViewById(R.id.setting_contact).performClick();
		ContractUs contact = Robolectric.buildActivity(ContractUs.class, shadowOf(setting).getNextStartedActivity()).setup().get();
		contact.findViewById(R.id.contact_site).performClick();
		Intent next = shadowOf(contact).getNextStartedActivity();
		CCBWebviewActivity site = Robolectric.buildActivity(CCBWebviewActivity.class, next).setup().get();
		// The URL is read with WebView.getUrl. It must equal the server.url property followed by
		// /cn/index.html, the same path the web view test passes to ServerConfig.rebase.
		String url = ((WebView) site.findViewById(R.id.ccbwebviewlayout_webView)).getUrl();
		assertEquals(System.getProperty("server.url") + "/cn/index.html", url);
		contact.findViewById(R.id.back).performClick();
		assertTrue(contact.isFinishing());

		// Xieyi is built directly rather than from Setting, with type given as the string "2". Its
		// text must begin with 新申请银行卡协议.
		Intent agreement = new Intent(RuntimeEnvironment.getApplication(), Xieyi.class).putExtra("type", "2");
		Xieyi xieyi = Robolectric.buildActivity(Xieyi.class, agreement).setup().get();
		assertTrue(text(xieyi, R.id.xieyi_text).startsWith("新申请银行卡协议"));
		xieyi.findViewById(R.id.back).performClick();
		assertTrue(xieyi.isFinishing());
	}
}
