package com.symetor.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.PBOCHCE.service.QrLightUpdateKeyService;
import com.symetor.hce.card.MobileCard;
import com.symetor.hce.impl.YunpayHBImpl;
import com.symetor.TestSupport;
import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HCE SDK start that BTCCMWApplication.onCreate runs, on a fresh install and on a second launch. */
@RunWith(RobolectricTestRunner.class)
public class YunpayHBBootstrapTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void initRunsOnFreshInstallAndAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallbackAggregation.TradeCallback callback = new CallbackAggregation.TradeCallback() {
            public void onTradeFailure(MobileCard card, int code, String msg) {}
            public void onTradeSuccess(MobileCard card, double amount, String store, String date) {}
        };
        launch(app, callback);
        assertNull(YunpayHBFactory.getInstance().getDefaultPayCard());
        assertEquals(0, HCECardModel.getAllCardList(app).size());

        // a cloud card applied for (issued with five keys), made the default card, is there on the next launch
        String dpan = TestSupport.applyHceCard("6217000000000000001", "13800000001", false).getDpan();
        assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(dpan));

        launch(app, callback);
        assertEquals(dpan, YunpayHBFactory.getInstance().getDefaultPayCard().getDpan());
        assertEquals(1, HCECardModel.getHCECardByCardNo(app, dpan).getCardSTATUS());
        // the key-update alarm is set one hour before the key expires
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(HCE_LUKModel.getLukOneHourTimeoutMillis(app), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    /** One start of the app as BTCCMWApplication.onCreate does it: a new process, the database stays. */
    private static void launch(Application app, CallbackAggregation.TradeCallback callback) {
        YunpayHBImpl.mInstance = null;
        YunpayHBApp.mInstance = null;
        shadowOf(app).clearStartedServices();
        YunpayHBFactory.getInstance().init(app);
        YunpayHBFactory.getInstance().setTradeCallback(callback);

        assertSame(YunpayHBFactory.getInstance(), YunpayHBImpl.getInstance());
        assertSame(callback, YunpayHBImpl.getInstance().tradeCallback);
        assertFalse(YunpayHBApp.mInstance.isPhoneRoot());
        // the SDK starts the key-update service (HcePayTest runs it)
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(QrLightUpdateKeyService.class.getName(), started.getComponent().getClassName());
    }
}
