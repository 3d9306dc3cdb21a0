package com.symetor.dataCollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.symetor.dataCollection.entity.Startup;
import com.symetor.dataCollection.entity.db.DataBaseHelper;
import com.symetor.dataCollection.utils.DataPreferences;
import com.symetor.request.BTCCMWApplication;
import com.symetor.standin.StandInServer;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void uploadWithoutStatus01KeepsTheRows() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DataBaseHelper db = DataBaseHelper.getInstance(app);
		DataPreferences prefs = DataPreferences.getInstance(app);
		DataCollection collection = BTCCMWApplication.ccbDataCollection;
		// the start's own upload has gone through
		waitFor(() -> startupRows(db) == 0);

		// an appID the server never gave out is answered without "01": the row stays
		prefs.putValue("appID", "unknown");
		String acqKey = prefs.getStringValue("acqKey");
		collection.addStartupInfo(false);
		collection.uploadCollectedData();
		waitFor(() -> !acqKey.equals(prefs.getStringValue("acqKey")));
		assertEquals(1, startupRows(db));
	}

	private static int startupRows(DataBaseHelper db) {
		return db.getMoldel(Startup.class, "select * from Startup", null).size();
	}

	/** loopj answers on the main looper, so run it until the condition holds */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}
}
