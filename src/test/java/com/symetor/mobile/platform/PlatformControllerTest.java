/*
 * Sends a request through PlatformController.callInterface to StandInServer and waits with until
 * for the callback, which records the outcome in fields. call also asserts that the callback ran
 * on the main thread. One test checks that a query's txCode and parameters come back in the reply.
 * The other checks that a parameter name containing a quote ends in failure with an error message.
 */
package com.symetor.mobile.platform;

import android.app.Application;
import android.os.Looper;

import com.symetor.standin.StandInServer;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The gateway engine against the stand-in bank server. */
@RunWith(RobolectricTestRunner.class)
public class PlatformControllerTest {
    /**
     * Written by the callback and read only after until returns. JUnit makes a new instance for
     * each test, so they start false and null every time.
     */
    private boolean done;
    private boolean success;
    private Object data;
    private boolean onMainThread;

    private void call(HashMap<String, String> params) throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The configuration is set with null and 0 arguments before every call.
        PlatformController.initConfig(app, null, 0, null);
        PlatformController.callInterface(app, params, (ok, result) -> {
            // Compares the current looper with the main one to record which thread delivered the
            // result.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            success = ok;
            data = result;
            done = true;
        });
        until(() -> done);
        assertTrue(done);
        assertTrue(onMainThread);
    }

    @Test
    public void resultReachesCallbackOnMainThread() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("TXCODE", "QUERY01");
        params.put("ACC_NO", "6200001234");
        call(params);
        assertTrue(success);
        // The reply sits at response[0]; its txCode and params echo what was sent.
        JSONObject reply = new JSONObject((String) data).getJSONArray("response").getJSONObject(0);
        assertEquals("QUERY01", reply.getString("txCode"));
        assertEquals("6200001234", reply.getJSONObject("params").getString("ACC_NO"));
    }

    @Test
    public void errorReplyReachesOnFinishedFalse() throws Exception {
        // MBSSystem sends names as they are: a quote in one makes an envelope the gateway can't read
        HashMap<String, String> params = new HashMap<>();
        params.put("TXCODE", "QUERY01");
        params.put("ME\"MO", "ab");
        call(params);
        // On failure, data holds the error message string rather than a JSON reply.
        assertFalse(success);
        assertEquals("请求报文格式错误", data);
    }
}
