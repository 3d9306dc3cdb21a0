package com.symetor.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.symetor.standin.StandInServer;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The launcher's calls to the bank gateway: the certificate download and, once the card reader is connected, the heartbeat. */
@RunWith(RobolectricTestRunner.class)
public class LoadingGatewayTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Before
	public void newProcessThreads() {
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(task).start());
	}

	@Test
	public void certificateDownloadKeepsTheBanksAnswer() throws Exception {
		assertNotNull(launch());
		String answer = app().getSharedPreferences("config", Context.MODE_PRIVATE).getString("certificate", "");
		String certificate = new JSONObject(answer).getJSONArray("response").getJSONObject(0).getString("certificate");
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(certificate)));
		assertTrue(cert.getSubjectX500Principal().getName().startsWith("CN=MobilePay"));
	}

	@Test
	public void secondStartWithTheReaderConnectedSendsTheHeartbeat() throws Exception {
		assertNotNull(launch());
		// the first start connected the card reader; the next one reports it and sends the heartbeat
		assertNotNull(launch());
		assertEquals("00010101", LoadingActivity.tag);
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher as the system does and waits for the screen it hands over to. */
	private static Intent launch() throws InterruptedException {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), LoadingActivity.class);
		Robolectric.buildActivity(LoadingActivity.class, main).setup();
		for (int i = 0; i < 300; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}
}
