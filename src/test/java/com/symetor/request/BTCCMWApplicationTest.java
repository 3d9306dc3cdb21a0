/*
 * Exercises BTCCMWApplication as Robolectric creates it from the manifest, with onCreate already
 * run before each test. The tests read the RunTime preferences, the Startup table through
 * DataBaseHelper and the app's network fields, so each assertion checks state that the launch or a
 * broadcast left behind. until and idle from TestSupport let background uploads and queued
 * main-looper work finish before anything is checked.
 */
package com.symetor.request;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;

import com.symetor.dataCollection.entity.Startup;
import com.symetor.dataCollection.entity.db.DataBaseHelper;
import com.symetor.dataCollection.utils.DataPreferences;
import com.symetor.standin.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.GlobalInfo;

/** The app's start, as the manifest starts it: Robolectric creates BTCCMWApplication and runs onCreate. */
@RunWith(RobolectricTestRunner.class)
public class BTCCMWApplicationTest {
    private BTCCMWApplication app;
    private DataBaseHelper db;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() {
        // The cast holds because the manifest names BTCCMWApplication as the Application.
        app = (BTCCMWApplication) RuntimeEnvironment.getApplication();
        db = DataBaseHelper.getInstance(app);
    }

    @Test
    public void firstLaunchRecordsTheStartAndUploadsIt() throws Exception {
        // isFirstRun defaults to true when it is missing, so reading false proves the launch wrote
        // it.
        assertFalse(app.getSharedPreferences("RunTime", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
        // The Startup rows drop to zero once the launch's start record has been uploaded.
        until(() -> startupRows() == 0);
        assertFalse(TextUtils.isEmpty(DataPreferences.getInstance(app).getStringValue("appID")));
        assertTrue(app.isTodayAlreadyCollectData());
    }

    @Test
    public void secondLaunchTheSameDayDoesNotUploadAgain() throws Exception {
        until(() -> startupRows() == 0);
        // A second onCreate on the same day adds one more start row.
        app.onCreate();
        assertEquals(1, startupRows());
        idle(1000);
        // The row is still there after a second of idle time, so no upload was made for it.
        assertEquals(1, startupRows());
    }

    @Test
    public void connectivityChangeUpdatesTheNetworkFlag() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection. The broadcast is the system's
        // connectivity change, and idling the main looper delivers it to the app's receiver.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GlobalInfo.networkAvailable);
        // networkState is 0 with no network and becomes 1 once a connected Wi-Fi network is
        // active.
        assertEquals(0, app.networkState);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GlobalInfo.networkAvailable);
        assertEquals(1, app.networkState);
    }

    private int startupRows() {
        // Counts every Startup row by mapping the select onto the Startup entity.
        return db.getMoldel(Startup.class, "select * from Startup", null).size();
    }
}
