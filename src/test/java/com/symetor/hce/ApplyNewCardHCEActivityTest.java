/*
 * Drives the debit branch of ApplyNewCardHCEActivity against the server started for the class: an
 * unknown card number and a wrong SMS code are each refused with a toast, then the right code
 * completes the application. Cards are cleared before and after the test because the HCE database
 * outlives it. The checks end on the stored card, its keys, the debit card list and the success
 * screen that gets started.
 */
package com.symetor.hce;

import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.symetor.hce.PBOCHCE.Activity.ApplyNewCardHCEActivity;
import com.symetor.hce.PBOCHCE.Activity.DownloadYunpayCardSuccessActivity;
import com.symetor.hce.PBOCHCE.Activity.SetDefaultCardActivity;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.card.MobileCard;
import com.symetor.TestSupport;
import com.symetor.mobilepay.R;
import com.symetor.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Applying for a cloud QuickPass debit card: SMS code, then the card and its keys are downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ApplyNewCardHCEActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Before
    @After
    public void clearCards() {
        TestSupport.clearHceCards();
    }

    @Test
    public void debitCardIsDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both the hardware flag and TestSupport.nfcOn, which sets the NFC system feature and
        // enables the adapter, are in place before the screen is built.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        TestSupport.nfcOn();
        final ApplyNewCardHCEActivity activity = Robolectric.buildActivity(ApplyNewCardHCEActivity.class).setup().get();

        // a card number the bank does not hold is refused with the server's reason; then 吴十's card
        type(activity, R.id.debit_cardno, "6212340000000000000");
        type(activity, R.id.debit_phoneno, "13800138000");
        activity.findViewById(R.id.debit_verify_btn).performClick();
        // The toast text reads: this bank has no such card number.
        until(() -> "本行无此卡号".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.debit_cardno, "6217000000000000013");
        // Clears the kept console right before the request, so smsCode finds the SMS sent for this
        // card.
        TestSupport.watchConsole();
        activity.findViewById(R.id.debit_verify_btn).performClick();
        String code = TestSupport.smsCode();

        type(activity, R.id.debit_name, "吴十");
        type(activity, R.id.debit_idno, "110101199001011234");
        ((CheckBox) activity.findViewById(R.id.debitIsAgree)).setChecked(true);
        // a wrong SMS code is refused, the one the phone got is taken
        type(activity, R.id.debit_verify_code, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.debit_confirm).performClick();
        // The toast text reads: the SMS verification code is wrong.
        until(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.debit_verify_code, code);
        activity.findViewById(R.id.debit_confirm).performClick();
        // Waits until the screen finishes after the correct code has been submitted.
        until(activity::isFinishing);

        List<HCECardModel> cards = HCECardModel.getHCECardList(app);
        assertEquals(1, cards.size());
        HCECardModel card = cards.get(0);
        // The token number keeps the first six digits, 621700, of the card number
        // 6217000000000000013.
        assertTrue(card.getDpan().startsWith("621700"));
        assertEquals(MobileCard.CardKind.Debit, card.getCardKind());
        assertTrue(HCE_LUKModel.isHasAvilibleLuk(app, card.getDpan(), 5));
        assertEquals(1, SetDefaultCardActivity.getHceDebitCardList(app).size());
        // the success screen shows the new card
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadYunpayCardSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen receives the token number, not the card number, as its CARDNUM extra.
        assertEquals(card.getDpan(), success.getStringExtra(DownloadYunpayCardSuccessActivity.CARDNUM));
    }
}
