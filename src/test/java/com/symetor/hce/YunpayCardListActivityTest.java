package com.symetor.hce;

import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.symetor.hce.PBOCHCE.Activity.SetDefaultCardActivity;
import com.symetor.hce.PBOCHCE.Activity.YunpayCardListActivity;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.TestSupport;
import com.symetor.mobilepay.MyCard;
import com.symetor.mobilepay.NewCard2Test;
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

import Sumavision.Library.ApduChannel;
import unnamed.TransferContactStore;

/** "My wallet": the SD and HCE cards in one list; tapping a card makes it the default pay card. */
@RunWith(RobolectricTestRunner.class)
public class YunpayCardListActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Before
    public void clearCards() {
        TestSupport.clearHceCards();
    }

    /** The SD card and its cards leave the phone again, for the tests that come after in this JVM. */
    @After
    public void removeCards() {
        TestSupport.clearHceCards();
        ApduChannel.inserted = false;
        TransferContactStore.contactFlag = "false";
        TransferContactStore.normalCardList.clear();
        TransferContactStore.cards.clear();
    }

    @Test
    public void tappingACardMovesTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String first = TestSupport.applyHceCard("6227001234567890", false).getDpan();
        String second = TestSupport.applyHceCard("6217000000000000013", false).getDpan();
        assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(first));
        // 李四's card at the stand-in bank; the SD element keeps its applet, which the next card of the bank's BIN 622700 bound replaces
        String sd = bindSdCard(app, "6227000000000000002");

        Intent intent = new Intent(app, YunpayCardListActivity.class)
                .putExtra(YunpayCardListActivity.FROMWHERE, YunpayCardListActivity.MYCARDLIST);
        YunpayCardListActivity activity = Robolectric.buildActivity(YunpayCardListActivity.class, intent).setup().get();
        assertEquals("我的钱包", text(activity, R.id.title));
        ListView list = activity.findViewById(R.id.card_list);
        assertEquals(SetDefaultCardActivity.DefaultCardBean.CardType.Sdcard, bean(list, sd).cardType);
        assertTrue(bean(list, first).bDefaultCard);

        list.performItemClick(null, position(list, second), 0);
        TestSupport.idle();

        assertEquals(second, YunpayHBApp.mInstance.getDefaultPayNum());
        assertTrue(bean(list, second).bDefaultCard);
        assertFalse(bean(list, first).bDefaultCard);
    }

    /** A bank card bound to the phone's SD element through 绑卡发卡, whose card list 我的卡片 then reads from the element: the card's token number. */
    private static String bindSdCard(Application app, String pan) throws Exception {
        String dpan = NewCard2Test.bindToSdElement(app, pan);
        Robolectric.buildActivity(MyCard.class, new Intent(app, MyCard.class)).setup();
        return dpan;
    }

    private static SetDefaultCardActivity.DefaultCardBean bean(ListView list, String cardNo) {
        return (SetDefaultCardActivity.DefaultCardBean) list.getItemAtPosition(position(list, cardNo));
    }

    private static int position(ListView list, String cardNo) {
        for (int i = 0; i < list.getCount(); i++) {
            if (cardNo.equals(((SetDefaultCardActivity.DefaultCardBean) list.getItemAtPosition(i)).cardNo)) {
                return i;
            }
        }
        throw new AssertionError("no card " + cardNo + " in the list");
    }
}
