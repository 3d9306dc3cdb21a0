/*
 * Checks that a Startup row stays in the database when the server answers its upload without
 * status 01. The test first waits for the app's own start-up upload to empty the Startup table. It
 * then sets an appID the server does not know, adds one row and uploads, and takes a changed
 * acqKey as the sign that the exchange is over.
 */
package com.symetor.dataCollection;

import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.symetor.dataCollection.entity.Startup;
import com.symetor.dataCollection.entity.db.DataBaseHelper;
import com.symetor.dataCollection.utils.DataPreferences;
import com.symetor.request.BTCCMWApplication;
import com.symetor.standin.StandInServer;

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
		until(() -> startupRows(db) == 0);

		// an appID the server never gave out is answered without "01": the row stays
		prefs.putValue("appID", "unknown");
		// Read before the upload so that the wait below can tell when the value has changed.
		String acqKey = prefs.getStringValue("acqKey");
		collection.addStartupInfo(false);
		collection.uploadCollectedData();
		until(() -> !acqKey.equals(prefs.getStringValue("acqKey")));
		assertEquals(1, startupRows(db));
	}

	/**
	 * Counts rows by loading every Startup row through the helper.
	 */
	private static int startupRows(DataBaseHelper db) {
		return db.getMoldel(Startup.class, "select * from Startup", null).size();
	}
}
