/*
 * Applies for cloud cards through the HCE SDK with TestSupport.applyHceCard, then checks what
 * SetDefaultCardActivity and CurrentPayActivity build from them. Every test starts from an empty
 * card database and makes its own cards. setDefaultPayCard on YunpayHBFactory's instance decides
 * which card the list puts first and which card face CurrentPayActivity shows.
 */
package com.symetor.hce;

import static com.symetor.TestSupport.applyHceCard;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.symetor.hce.PBOCHCE.Activity.CurrentPayActivity;
import com.symetor.hce.PBOCHCE.Activity.SetDefaultCardActivity;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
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
    public void homeScreenGetsTheHceDebitCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Three cards are made: an HCE debit card, an HCE credit card on another phone, and a QR
        // debit card. Only the first may appear in the debit list.
        String debit = applyHceCard("6227001234567890", false).getDpan();
        applyHceCard("6227000000000000002", "13800000002", true);
        applyHceCard("6217000000000000013", "13800138000", false, HCECardModel.APPLY_CARD_QR);

        // The list is cast to DefaultCardBean so that each entry's cardNo can be read.
        List<SetDefaultCardActivity.DefaultCardBean> debits = (List<SetDefaultCardActivity.DefaultCardBean>) SetDefaultCardActivity.getHceDebitCardList(app);
        assertEquals(1, debits.size());
        assertEquals(debit, debits.get(0).cardNo);
    }

    @Test
    public void pickingACardMakesItTheDefaultPayCard() throws Exception {
        String debit = applyHceCard("6227001234567890", false).getDpan();
        String credit = applyHceCard("6227000000000000002", "13800000002", true).getDpan();
        // Making the debit card the default puts it first, so the credit card is the item at
        // position 1.
        assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(debit));

        ActivityController<SetDefaultCardActivity> controller = Robolectric.buildActivity(SetDefaultCardActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.card_list);
        // the default card is listed first
        assertEquals(debit, ((SetDefaultCardActivity.DefaultCardBean) list.getItemAtPosition(0)).cardNo);
        // Clicks position 1 with no view. The screen must make that card the default and return it
        // with RESULT_OK.
        list.performItemClick(null, 1, 1);

        assertEquals(credit, YunpayHBFactory.getInstance().getDefaultPayCard().getDpan());
        Intent result = shadowOf(controller.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(credit, result.getStringExtra(SetDefaultCardActivity.EXTRA_CARD_NO));
    }

    /** The card face: the token number in groups of four, valid to the end of the month five years on (as the server issues it). */
    @Test
    public void currentPayShowsTheDefaultCardFace() throws Exception {
        String dpan = applyHceCard("6227001234567890", false).getDpan();
        assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(dpan));

        CurrentPayActivity activity = Robolectric.buildActivity(CurrentPayActivity.class).setup().get();
        // The regex adds a space after every group of four digits that is followed by another
        // digit, so 1234567890123456 becomes 1234 5678 9012 3456 with no trailing space.
        assertEquals(dpan.replaceAll("(\\d{4})(?=\\d)", "$1 "), text(activity, R.id.cardNum));
        // The expected expiry is the current month five years on, formatted as MM/yy.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 5);
        assertEquals(new SimpleDateFormat("MM/yy").format(expiry.getTime()), text(activity, R.id.validate));
    }
}
