/*
 * Starts the success screen with a 16-digit card number in its intent, then checks the digit
 * grouping and the back-home button. The extra is put in the intent before buildActivity, so the
 * screen has it when it is set up.
 */
package com.symetor.hce;

import android.content.Intent;

import com.symetor.hce.PBOCHCE.Activity.DownloadYunpayCardSuccessActivity;
import com.symetor.mobilepay.R;
import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card-downloaded screen shows the new card's number in groups of four; back-home closes it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadYunpayCardSuccessTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void showsCardNumberAndGoesHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadYunpayCardSuccessActivity.class);
        intent.putExtra(DownloadYunpayCardSuccessActivity.CARDNUM, "6217001234567890");
        DownloadYunpayCardSuccessActivity activity = Robolectric.buildActivity(DownloadYunpayCardSuccessActivity.class, intent).setup().get();
        // 6217001234567890 splits into 6217 0012 3456 7890: four groups of four separated by
        // single spaces.
        assertEquals("6217 0012 3456 7890", text(activity, R.id.download_success_card_no));
        activity.findViewById(R.id.btn_yunpay_download_backhome).performClick();
        // This is checked right after the click with no idling, so the button's handler must
        // finish the screen at once.
        assertTrue(activity.isFinishing());
    }
}
