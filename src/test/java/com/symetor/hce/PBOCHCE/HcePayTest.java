package com.symetor.hce.PBOCHCE;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calbenor.led.ShadowLightPay;
import com.symetor.TestSupport;
import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.hce.YunpayHBInterface;
import com.symetor.hce.PBOCHCE.Activity.GuangPayActivity;
import com.symetor.hce.PBOCHCE.Activity.QrLightUpdateSafetyHintActivity;
import com.symetor.hce.PBOCHCE.Activity.TransHintActivity;
import com.symetor.hce.PBOCHCE.Activity.TwoDimensionalBarCodeActivity;
import com.symetor.hce.PBOCHCE.Activity.UpdateSafetyHintActivity;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.PBOCHCE.db.HCE_TRANS_VRIFY_LOGModel;
import com.symetor.hce.PBOCHCE.db.JHDBManager;
import com.symetor.hce.PBOCHCE.db.QR_LIGHTKeyModel;
import com.symetor.hce.PBOCHCE.service.QrLightUpdateKeyService;
import com.symetor.mobilepay.R;
import com.symetor.standin.PosTerminal;
import com.symetor.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying with the default cloud card: at a POS terminal (the HCE service answers, the trade is logged and reported), by QR code and by light; its key updates. */
@RunWith(RobolectricTestRunner.class)
public class HcePayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    private String dpan;

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /** A debit cloud card applied for through the SDK (the stand-in server issues it with five keys), made the default card. */
    @Before
    public void defaultCard() throws Exception {
        TestSupport.clearHceCards();
        dpan = TestSupport.applyHceCard("6227001234567890", false).getDpan();
        assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(dpan));
    }

    @Test
    public void payingLogsTheTradeAndShowsItsResult() throws Exception {
        String outcome = TestSupport.posPay(1234);
        assertTrue(outcome, outcome.startsWith("approved online (ARQC): 12.34 yuan, card " + dpan + ", ATC 0001, cryptogram "));

        Intent hint = shadowOf(app).getNextStartedActivity();
        assertEquals(TransHintActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals(12.34, hint.getDoubleExtra(TransHintActivity.TRADEAMOUNT, 0), 0.001);
        List<HCE_TRANS_VRIFY_LOGModel> logs = HCE_TRANS_VRIFY_LOGModel.getRecentTenLogsByPAN(app, dpan);
        assertEquals("12.34", logs.get(0).TRANS_AMOUNT);

        // the cryptogram is the MAC (ISO 9797-1 alg. 3) under the session key of ATC 0001's key
        byte[] luk = HCE_LUKModel.getLUKByCardNoAndATC(app, dpan, "0001", false, dpan).LUK;
        byte[] sk = des("DESede/ECB/NoPadding", triple(luk), hex("0001F0000000000000010F0000000000"));
        String date = new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date());
        byte[] data = hex("000000001234" + "000000000000" + "0156" + "0000000000" + "0156" + date + "00"
                + logs.get(0).TRANS_UNPREDICABLE_NUMBER + "7C00" + "0001" + "03A00000" + "800000");
        byte[] chain = new byte[8];
        for (int i = 0; i < data.length; i += 8) {
            byte[] block = new byte[8];
            for (int j = 0; j < 8; j++) block[j] = (byte) (chain[j] ^ data[i + j]);
            chain = i + 8 < data.length ? des("DES/ECB/NoPadding", java.util.Arrays.copyOf(sk, 8), block)
                    : des("DESede/ECB/NoPadding", triple(sk), block);
        }
        assertEquals(logs.get(0).MPhone_MAC, outcome.substring(outcome.length() - 16));
        assertEquals(logs.get(0).MPhone_MAC, hexOf(chain));

        // over the card's single-trade limit (1000.00) the issuer declines
        String over = TestSupport.posPay(100001);
        assertTrue(over, over.startsWith("declined by issuer 61"));
    }

    /** The phone's answers to one terminal played back to another: the cryptogram covers the first terminal's data, the issuer declines. */
    @Test
    public void replayedCryptogramIsDeclined() {
        PBOCService service = Robolectric.buildService(PBOCService.class).create().get();
        List<byte[]> answers = new java.util.ArrayList<>();
        assertTrue(new PosTerminal(100).pay(apdu -> {
            answers.add(service.processCommandApdu(apdu, null));
            return answers.get(answers.size() - 1);
        }).startsWith("approved online"));
        java.util.Iterator<byte[]> replay = answers.iterator();
        String outcome = new PosTerminal(100).pay(apdu -> replay.next());
        assertTrue(outcome, outcome.startsWith("declined by issuer 05"));
    }

    @Test
    public void usedUpKeysDeclineAndAskForAnUpdate() throws Exception {
        for (int i = 1; i <= 5; i++) {
            assertTrue(TestSupport.posPay(100).contains("ATC 000" + i));
            shadowOf(app).getNextStartedActivity();
        }
        assertEquals("declined: GPO answered 6985", TestSupport.posPay(100));
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateSafetyHintActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(dpan, update.getStringExtra(UpdateSafetyHintActivity.CARDNO));
        UpdateSafetyHintActivity hint = Robolectric.buildActivity(UpdateSafetyHintActivity.class, update).setup().get();
        assertEquals("云闪付卡没有可用的安全密钥，请更新后再付款", TestSupport.text(hint, R.id.tv_hint));

        // the key update brings fresh keys from the server, also while another card's update is under way; the next payment goes on with ATC 0006
        String other = TestSupport.applyHceCard("6217000000000000005", "13800000005", false).getDpan();
        assertEquals("ok ok", updateKey(dpan, other));
        assertTrue(TestSupport.posPay(100).contains("ATC 0006"));

        // four days on the four keys left have expired: declined until the update replaces them
        daysLater(4);
        shadowOf(app).clearNextStartedActivities();
        assertEquals("declined: GPO answered 6985", TestSupport.posPay(100));
        assertEquals(UpdateSafetyHintActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ok", updateKey(dpan));
        String paid = TestSupport.posPay(100);
        assertTrue(paid, paid.startsWith("approved online"));
    }

    /** Four days on the keys have expired: the app's next start sets the key alarm no earlier than now, and its key service replaces them once. */
    @Test
    public void expiredKeysAreReplacedOnceAtTheNextStart() throws Exception {
        // the SDK as this test's app starts it (not one kept from an earlier test), the card its default one
        restart();
        assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(dpan));
        daysLater(4);
        restart();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime >= System.currentTimeMillis());
        ServiceController<QrLightUpdateKeyService> service = Robolectric.buildService(QrLightUpdateKeyService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TestSupport.until(() -> shadowOf(service.get()).isStoppedBySelf());
        // the key table holds the card's five fresh keys only; the alarm is due an hour before they expire
        Cursor keys = JHDBManager.openDB(app).rawQuery("select count(*) from HCE_LUK_LIST", null);
        assertTrue(keys.moveToNext());
        assertEquals(5, keys.getInt(0));
        keys.close();
        assertTrue(HCE_LUKModel.isHasAvilibleLuk(app, dpan, 5));
        long alarm = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime;
        assertEquals(HCE_LUKModel.getLukOneHourTimeoutMillis(app), alarm);
        assertTrue(alarm > System.currentTimeMillis() + 60 * 3600 * 1000L);
    }

    /** The app's start of the SDK, as in a new process: the database and the preferences stay. */
    private void restart() {
        YunpayHBApp.mInstance = null;
        shadowOf(app).clearStartedServices();
        YunpayHBFactory.getInstance().init(app);
    }

    /** Days on, as the phone and the bank read the time: the keys' dates are local times (yyMMddHH), and the local clock reads that many days later. */
    private void daysLater(int days) {
        TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + days * 24 * 3600 * 1000, "later"));
    }

    @After
    public void sameTimeZone() {
        TimeZone.setDefault(zone);
    }

    /** Key update 1008 for the card, or (cardNo null) 1009 for the cards whose keys are due; the others' 1008 updates start before its reply. Each one's result, space-separated */
    private String updateKey(String cardNo, String... others) throws Exception {
        final String[] result = new String[1 + others.length];
        for (int i = 0; i < result.length; i++) {
            int n = i;
            CallbackAggregation.UpdateKeyCallback callback = new CallbackAggregation.UpdateKeyCallback() {
                public void onSuccess() { result[n] = "ok"; }
                public void onFailure(int errorCode, String errorDescription) { result[n] = errorDescription; }
                public void onUpdating() {}
            };
            if (n == 0 && cardNo == null) {
                YunpayHBFactory.getInstance().updateKeyNew(HCECardModel.getShouldUpdateDpanBean(app), callback);
            } else {
                YunpayHBFactory.getInstance().updateKey(n == 0 ? cardNo : others[n - 1], callback);
            }
        }
        TestSupport.until(() -> !java.util.Arrays.asList(result).contains(null));
        return String.join(" ", result);
    }

    /** The key service started at the app's start fetches fresh keys for a card whose keys are used up. */
    @Test
    public void keyServiceRenewsUsedUpKeysForTheNextPayment() throws Exception {
        for (int i = 1; i <= 5; i++) {
            assertTrue(TestSupport.posPay(100).contains("ATC 000" + i));
        }
        assertEquals("declined: GPO answered 6985", TestSupport.posPay(100));
        ServiceController<QrLightUpdateKeyService> service = Robolectric.buildService(QrLightUpdateKeyService.class).create().startCommand(0, 1);
        TestSupport.until(() -> shadowOf(service.get()).isStoppedBySelf());
        assertTrue(TestSupport.posPay(100).contains("ATC 0006"));
        assertTrue(QR_LIGHTKeyModel.isHasAvilibleLuk(app, dpan));
    }

    /** No QR key yet: the QR screen asks for the update, once; after it, each code is new and counts a use of the key. */
    @Test
    public void qrScreenShowsANewCodeEachTime() throws Exception {
        ActivityController<TwoDimensionalBarCodeActivity> qr = Robolectric.buildActivity(TwoDimensionalBarCodeActivity.class).setup();
        assertEquals("串码生成失败", ShadowToast.getTextOfLatestToast());
        Intent update = shadowOf(qr.get()).getNextStartedActivity();
        assertEquals(dpan, update.getStringExtra(QrLightUpdateSafetyHintActivity.CARDNO));
        // back from it without updating: no code, and no new trip there
        qr.pause().resume();
        assertNull(shadowOf(qr.get()).getNextStartedActivity());
        QrLightUpdateSafetyHintActivity hint = Robolectric.buildActivity(QrLightUpdateSafetyHintActivity.class, update).setup().get();
        hint.findViewById(R.id.safety_hint_btn).performClick();
        TestSupport.until(() -> "安全信息已更新".equals(TestSupport.text(hint, R.id.tv_hint)));

        qr.pause().resume();
        Bitmap first = shown(qr.get());
        qr.get().findViewById(R.id.refresh_tv).performClick();
        assertFalse(first.sameAs(shown(qr.get())));
        assertEquals(2, QR_LIGHTKeyModel.getLukByCardNo(app, dpan, null).USAGE_COUNT);
        String serial = YunpayHBFactory.getInstance().generateSerialNo("");
        assertTrue(serial, serial.matches("6\\d{17}"));
    }

    private static Bitmap shown(TwoDimensionalBarCodeActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_showCode)).getDrawable()).getBitmap();
    }

    /** Light pay flashes the card's serial through the light-pay SDK (its native library's stand-in joined) and reports its result on the screen; each send counts a use of the light key. */
    @Test
    @Config(shadows = ShadowLightPay.class, instrumentedPackages = "com.calbenor.led")
    public void lightPayReportsItsResult() throws Exception {
        // no light key yet: no serial to send
        ActivityController<GuangPayActivity> flashing = Robolectric.buildActivity(GuangPayActivity.class).setup();
        assertEquals("闪光支付失败！", TestSupport.text(flashing.get(), R.id.tv2));
        assertEquals("ok", updateKey(null));
        flashing.pause().resume();
        assertEquals("改设备不支持闪光灯", TestSupport.text(flashing.get(), R.id.tv2));

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        for (int sent = 1; sent <= 2; sent++) {
            flashing.pause().resume();
            TestSupport.until(() -> "闪光支付成功".equals(TestSupport.text(flashing.get(), R.id.tv2)));
            assertEquals(sent, QR_LIGHTKeyModel.getLukByCardNo(app, dpan, null).USAGE_COUNT);
        }
    }

    /** A card whose account is not active yet (郑十一's at the stand-in bank): the 1009 update lists it without keys (E1010) and the screen says so. */
    @Test
    public void updateForACardWhoseAccountIsNotActiveFails() throws Exception {
        TestSupport.clearHceCards();
        String inactive = TestSupport.applyHceCard("6217000000000000021", "13800000011", false).getDpan();
        Intent intent = new Intent(app, QrLightUpdateSafetyHintActivity.class).putExtra(QrLightUpdateSafetyHintActivity.CARDNO, inactive);
        QrLightUpdateSafetyHintActivity hint = Robolectric.buildActivity(QrLightUpdateSafetyHintActivity.class, intent).setup().get();
        hint.findViewById(R.id.safety_hint_btn).performClick();
        TestSupport.until(() -> "安全信息更新失败，请重试".equals(TestSupport.text(hint, R.id.tv_hint)));
    }

    @Test
    public void payModeDecidesWhetherTheServiceAnswers() {
        YunpayHBFactory.getInstance().setHCEPayMode(YunpayHBInterface.PayMode.PAYMODEL_MANUAL);
        assertEquals("declined: SELECT PPSE answered 6985", TestSupport.posPay(100));
        YunpayHBApp.mInstance.setIsHceResponse(true);
        assertTrue(TestSupport.posPay(100).startsWith("approved online"));
        YunpayHBFactory.getInstance().setHCEPayMode(YunpayHBInterface.PayMode.PAYMODEL_SCREEN_PRESENDT);
        YunpayHBApp.mInstance.setScreenState(YunpayHBApp.ScreenState.SCREEN_ON);
        assertEquals("declined: SELECT PPSE answered 6985", TestSupport.posPay(100));
        YunpayHBApp.mInstance.setScreenState(YunpayHBApp.ScreenState.USER_PRESENT);
        YunpayHBFactory.getInstance().setHCEPayMode(YunpayHBInterface.PayMode.PAYMODEL_SCREEN_ON);
    }

    private static byte[] triple(byte[] key) {
        byte[] k = java.util.Arrays.copyOf(key, 24);
        System.arraycopy(key, 0, k, 16, 8);
        return k;
    }

    private static byte[] des(String transformation, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, transformation.substring(0, transformation.indexOf('/'))));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static String hexOf(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }
}
