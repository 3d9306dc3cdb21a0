package com.symetor.hce.PBOCHCE;

import android.app.Application;
import android.content.Intent;

import com.symetor.TestSupport;
import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.hce.YunpayHBInterface;
import com.symetor.hce.PBOCHCE.Activity.TransHintActivity;
import com.symetor.hce.PBOCHCE.Activity.UpdateSafetyHintActivity;
import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.PBOCHCE.db.HCE_TRANS_VRIFY_LOGModel;
import com.symetor.standin.PosTerminal;
import com.symetor.standin.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying at a POS terminal with the default cloud card: the HCE service answers, the trade is logged and reported. */
@RunWith(RobolectricTestRunner.class)
public class HcePayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String dpan;

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /** A debit cloud card applied for through the SDK (the stand-in server issues it with five keys), made the default card. */
    @Before
    public void defaultCard() throws Exception {
        TestSupport.clearHceCards();
        dpan = TestSupport.applyHceCard("6217001234567890", false).getDpan();
        assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(dpan));
    }

    private String pay(long fen) {
        PBOCService service = Robolectric.buildService(PBOCService.class).create().get();
        String outcome = new PosTerminal(fen).pay(apdu -> service.processCommandApdu(apdu, null));
        service.onDeactivated(PBOCService.DEACTIVATION_LINK_LOSS);
        TestSupport.idle();
        return outcome;
    }

    @Test
    public void payingLogsTheTradeAndShowsItsResult() throws Exception {
        String outcome = pay(1234);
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
    }

    @Test
    public void usedUpKeysDeclineAndAskForAnUpdate() throws Exception {
        for (int i = 1; i <= 5; i++) {
            assertTrue(pay(100).contains("ATC 000" + i));
            shadowOf(app).getNextStartedActivity();
        }
        assertEquals("declined: GPO answered 6985", pay(100));
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateSafetyHintActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(dpan, update.getStringExtra(UpdateSafetyHintActivity.CARDNO));

        // the key update brings fresh keys from the server; the next payment goes on with ATC 0006
        assertEquals("ok", updateKey(dpan));
        assertTrue(pay(100).contains("ATC 0006"));
    }

    private String updateKey(String cardNo) throws Exception {
        final String[] result = new String[1];
        YunpayHBFactory.getInstance().updateKey(cardNo, new CallbackAggregation.UpdateKeyCallback() {
            public void onSuccess() { result[0] = "ok"; }
            public void onFailure(int errorCode, String errorDescription) { result[0] = errorDescription; }
            public void onUpdating() {}
        });
        TestSupport.until(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void payModeDecidesWhetherTheServiceAnswers() {
        YunpayHBFactory.getInstance().setHCEPayMode(YunpayHBInterface.PayMode.PAYMODEL_MANUAL);
        assertEquals("declined: SELECT PPSE answered 6985", pay(100));
        YunpayHBApp.mInstance.setIsHceResponse(true);
        assertTrue(pay(100).startsWith("approved online"));
        YunpayHBFactory.getInstance().setHCEPayMode(YunpayHBInterface.PayMode.PAYMODEL_SCREEN_PRESENDT);
        YunpayHBApp.mInstance.setScreenState(YunpayHBApp.ScreenState.SCREEN_ON);
        assertEquals("declined: SELECT PPSE answered 6985", pay(100));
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
