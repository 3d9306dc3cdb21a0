package com.symetor.hce;

import static com.symetor.TestSupport.hceCard;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.symetor.hce.PBOCHCE.Activity.CurrentPayActivity;
import com.symetor.hce.PBOCHCE.Activity.SetDefaultCardActivity;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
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
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The HCE card lists the home screen and the card screens are built from. */
@RunWith(RobolectricTestRunner.class)
public class HceCardsTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /** the HCE database outlives a test in this JVM: each test starts and ends without cards */
    @Before
    @After
    public void clearCards() {
        TestSupport.clearHceCards();
    }

    @Test
    public void homeScreenGetsTheHceDebitCards() {
        Application app = RuntimeEnvironment.getApplication();
        hceCard("6217000000000001", HCECardModel.APPLY_CARD_HCE, "Debit", "301231");
        hceCard("6259000000000002", HCECardModel.APPLY_CARD_HCE, "Credit", "301231");
        hceCard("6217000000000003", HCECardModel.APPLY_CARD_QR, "Debit", "301231");

        List<SetDefaultCardActivity.DefaultCardBean> debit = (List<SetDefaultCardActivity.DefaultCardBean>) SetDefaultCardActivity.getHceDebitCardList(app);
        assertEquals(1, debit.size());
        assertEquals("6217000000000001", debit.get(0).cardNo);
    }

    @Test
    public void pickingACardMakesItTheDefaultPayCard() {
        hceCard("6217000000000001", HCECardModel.APPLY_CARD_HCE, "Debit", "301231");
        hceCard("6259000000000002", HCECardModel.APPLY_CARD_HCE, "Credit", "301231");
        YunpayHBApp.mInstance.setDefaultPayNum("6217000000000001");

        ActivityController<SetDefaultCardActivity> controller = Robolectric.buildActivity(SetDefaultCardActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.card_list);
        // the default card is listed first
        assertEquals("6217000000000001", ((SetDefaultCardActivity.DefaultCardBean) list.getItemAtPosition(0)).cardNo);
        list.performItemClick(null, 1, 1);

        assertEquals("6259000000000002", YunpayHBFactory.getInstance().getDefaultPayCard().getDpan());
        Intent result = shadowOf(controller.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals("6259000000000002", result.getStringExtra(SetDefaultCardActivity.EXTRA_CARD_NO));
    }

    @Test
    public void currentPayShowsTheDefaultCardFace() {
        hceCard("6217000000000001", HCECardModel.APPLY_CARD_HCE, "Debit", "301231");
        YunpayHBApp.mInstance.setDefaultPayNum("6217000000000001");

        CurrentPayActivity activity = Robolectric.buildActivity(CurrentPayActivity.class).setup().get();
        assertEquals("6217 0000 0000 0001", text(activity, R.id.cardNum));
        assertEquals("12/30", text(activity, R.id.validate));
    }
}
