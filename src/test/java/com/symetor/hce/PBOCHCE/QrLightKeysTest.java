package com.symetor.hce.PBOCHCE;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.symetor.TestSupport;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.hce.PBOCHCE.Activity.GuangPayActivity;
import com.symetor.hce.PBOCHCE.Activity.QrLightUpdateSafetyHintActivity;
import com.symetor.hce.PBOCHCE.Activity.TwoDimensionalBarCodeActivity;
import com.symetor.hce.PBOCHCE.db.QR_LIGHTKeyModel;
import com.symetor.hce.PBOCHCE.service.QrLightUpdateKeyService;
import com.symetor.mobilepay.R;
import com.symetor.standin.PosTerminal;
import com.symetor.standin.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Key update 1009 (cloud, QR and light keys), QR-code payment and light payment with the default cloud card. */
@RunWith(RobolectricTestRunner.class)
public class QrLightKeysTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String dpan;

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Before
    public void defaultCard() throws Exception {
        TestSupport.clearHceCards();
        dpan = TestSupport.applyHceCard("6217001234567890", false).getDpan();
        assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(dpan));
    }

    private String pay() {
        PBOCService service = Robolectric.buildService(PBOCService.class).create().get();
        String outcome = new PosTerminal(100).pay(apdu -> service.processCommandApdu(apdu, null));
        service.onDeactivated(PBOCService.DEACTIVATION_LINK_LOSS);
        TestSupport.idle();
        return outcome;
    }

    /** The key service started at the app's start fetches fresh keys for a card whose keys are used up. */
    @Test
    public void keyServiceRenewsUsedUpKeysForTheNextPayment() throws Exception {
        for (int i = 1; i <= 5; i++) {
            assertTrue(pay().contains("ATC 000" + i));
        }
        assertEquals("declined: GPO answered 6985", pay());
        ServiceController<QrLightUpdateKeyService> service = Robolectric.buildService(QrLightUpdateKeyService.class).create().startCommand(0, 1);
        TestSupport.until(() -> shadowOf(service.get()).isStoppedBySelf());
        assertTrue(pay().contains("ATC 0006"));
        assertTrue(QR_LIGHTKeyModel.isHasAvilibleLuk(app, dpan));
    }

    /** No QR key yet: the QR screen asks for the update; after it, each code is new and counts a use of the key. */
    @Test
    public void qrScreenShowsANewCodeEachTime() throws Exception {
        ActivityController<TwoDimensionalBarCodeActivity> qr = Robolectric.buildActivity(TwoDimensionalBarCodeActivity.class).setup();
        assertEquals("串码生成失败", ShadowToast.getTextOfLatestToast());
        Intent update = shadowOf(qr.get()).getNextStartedActivity();
        assertEquals(dpan, update.getStringExtra(QrLightUpdateSafetyHintActivity.CARDNO));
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

    /** Light pay flashes the card's serial through the light-pay SDK and reports its result on the screen. */
    @Test
    public void lightPayReportsItsResult() throws Exception {
        assertEquals("ok", updateKeys());
        GuangPayActivity light = Robolectric.buildActivity(GuangPayActivity.class).setup().get();
        assertEquals("改设备不支持闪光灯", TestSupport.text(light, R.id.tv2));

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        GuangPayActivity flashing = Robolectric.buildActivity(GuangPayActivity.class).setup().get();
        // the SDK's flash library (native "defray") is not on this machine: the SDK reports a failure
        TestSupport.until(() -> "闪光支付失败！".equals(TestSupport.text(flashing, R.id.tv2)));
    }

    /** A card the server did not issue: the 1009 update fails and the screen says so. */
    @Test
    public void updateOfACardTheServerDidNotIssueFails() throws Exception {
        TestSupport.clearHceCards();
        TestSupport.hceCard("6217009999999999", "HCE", "Debit", "311231");
        Intent intent = new Intent(app, QrLightUpdateSafetyHintActivity.class).putExtra(QrLightUpdateSafetyHintActivity.CARDNO, "6217009999999999");
        QrLightUpdateSafetyHintActivity hint = Robolectric.buildActivity(QrLightUpdateSafetyHintActivity.class, intent).setup().get();
        hint.findViewById(R.id.safety_hint_btn).performClick();
        TestSupport.until(() -> "安全信息更新失败，请重试".equals(TestSupport.text(hint, R.id.tv_hint)));
    }

    private String updateKeys() throws Exception {
        final String[] result = new String[1];
        YunpayHBFactory.getInstance().updateKeyNew(com.symetor.hce.PBOCHCE.db.HCECardModel.getShouldUpdateDpanBean(app),
                new com.symetor.hce.CallbackAggregation.UpdateKeyCallback() {
                    public void onSuccess() { result[0] = "ok"; }
                    public void onFailure(int errorCode, String errorDescription) { result[0] = errorDescription; }
                    public void onUpdating() {}
                });
        TestSupport.until(() -> result[0] != null);
        return result[0];
    }
}
