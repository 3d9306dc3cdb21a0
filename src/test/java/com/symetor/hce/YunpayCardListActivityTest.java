package com.symetor.hce;

import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.symetor.hce.PBOCHCE.Activity.SetDefaultCardActivity;
import com.symetor.hce.PBOCHCE.Activity.YunpayCardListActivity;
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

import unnamed.TransferContact;
import unnamed.TransferContactStore;

/** "My wallet": the SD and HCE cards in one list; tapping a card makes it the default pay card. */
@RunWith(RobolectricTestRunner.class)
public class YunpayCardListActivityTest {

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
    public void tappingACardMovesTheDefault() {
        TestSupport.hceCard("6217000000000001", HCECardModel.APPLY_CARD_HCE, null, null);
        TestSupport.hceCard("6217000000000002", HCECardModel.APPLY_CARD_HCE, null, null);
        YunpayHBApp.mInstance.setDefaultPayNum("6217000000000001");
        TransferContact sd = new TransferContact();
        sd.cardNo = "6227000000000009";
        TransferContactStore.cards.put("A000000333010101", sd);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YunpayCardListActivity.class)
                .putExtra(YunpayCardListActivity.FROMWHERE, YunpayCardListActivity.MYCARDLIST);
        YunpayCardListActivity activity = Robolectric.buildActivity(YunpayCardListActivity.class, intent).setup().get();
        assertEquals("我的钱包", text(activity, R.id.title));
        ListView list = activity.findViewById(R.id.card_list);
        assertEquals(3, list.getCount());

        int second = 0;
        while (!"6217000000000002".equals(((SetDefaultCardActivity.DefaultCardBean) list.getItemAtPosition(second)).cardNo)) {
            second++;
        }
        list.performItemClick(null, second, second);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("6217000000000002", YunpayHBApp.mInstance.getDefaultPayNum());
        assertTrue(((SetDefaultCardActivity.DefaultCardBean) list.getItemAtPosition(second)).bDefaultCard);
        TransferContactStore.cards.remove("A000000333010101");
    }
}
