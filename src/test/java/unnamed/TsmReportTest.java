package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.symetor.mobile.platform.PlatformController;
import com.symetor.standin.StandInServer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** ICMP11 card status reports sent through PaymentUtil to the stand-in TSM and read by ResponseParser. */
@RunWith(RobolectricTestRunner.class)
public class TsmReportTest {
    private Message reply;

    private HashMap<String, String> report(boolean seFitted) throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        PlatformController.initConfig(app, null, 0, null);
        GlobalInfo.init(false, app);
        // seid is emptied, so the carrier id has to come from the secure element client.
        GlobalInfo.seid = "";
        // The two tests differ only in this flag.
        SeClient.fitted = seFitted;
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply = Message.obtain(msg);
            }
        };

        // The fourth card number is the one expected back as dpan, and 11 comes back as the
        // message's what.
        PaymentUtil.startStatusTask("", "", "6217000000000000001", "6217999933334444", "01", "13800000000", "03", "2", screen, handler, 11);
        until(() -> reply != null);
        assertNotNull(reply);
        assertEquals(11, reply.what);
        // parseResponse is given the screen so that it can show the error toast when it returns
        // null.
        return ResponseParser.parseResponse(screen, (String) reply.obj);
    }

    @Test
    public void statusReportIsAnsweredAndParsed() throws Exception {
        HashMap<String, String> inner = report(true);
        assertNotNull(inner);
        assertEquals("0000", inner.get("statusCode"));
        assertEquals("1011", inner.get("transCode"));
        assertEquals("6217999933334444", inner.get("dpan"));
        // 张三's card is active at the bank
        assertEquals("1", inner.get("cardStatus"));
        // payment_carrier must match the SEID read from a new client made by SeClientFactory.
        assertEquals(SeClientFactory.create(RuntimeEnvironment.getApplication()).GetSEID(), inner.get("payment_carrier"));
    }

    @Test
    public void errorReplyIsShownAsToast() throws Exception {
        // no secure element: the report goes out without a carrier id and the TSM refuses it
        assertNull(report(false));
        assertEquals("载体标识为空", ShadowToast.getTextOfLatestToast());
    }
}
