package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.symetor.mobile.platform.PlatformController;
import com.symetor.standin.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A payment through PlatformActionHelper, answered by the stand-in gateway, reaches the screen's Handler. */
@RunWith(RobolectricTestRunner.class)
public class PlatformActionHelperTest {
    private Message reply;

    @Test
    public void paymentResultReachesScreenHandler() throws Exception {
        StandInServer.start();
        PlatformController.initConfig(RuntimeEnvironment.getApplication(), null, 0, null);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because it is recycled after dispatch. until polls this
                // field until it is set.
                reply = Message.obtain(msg);
            }
        };

        PlatformActionHelper.startPaymentWithExtra(screen, "U1001", "M2002", "<TX_CODE>BEGIN</TX_CODE>", "B3003", handler);
        until(() -> reply != null);

        assertNotNull(reply);
        assertEquals(1, reply.arg1);
        // obj is the gateway's JSON text, and its first response entry describes the request it
        // answered.
        JSONObject answer = new JSONObject((String) reply.obj).getJSONArray("response").getJSONObject(0);
        assertEquals("PAYMENT", answer.getString("txCode"));
        JSONObject params = answer.getJSONObject("params");
        // ID comes from the first argument and BRANCH from the fourth; M2002 is not checked.
        assertEquals("U1001", params.getString("ID"));
        assertEquals("B3003", params.getString("BRANCH"));
        // DATA carries the third argument Base64-encoded without line wraps, and decoding it gives
        // the original text back.
        assertEquals("<TX_CODE>BEGIN</TX_CODE>", new String(Base64.decode(params.getString("DATA"), Base64.NO_WRAP)));
    }
}
