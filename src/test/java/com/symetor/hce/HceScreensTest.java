/*
 * Drives the HCE activities under Robolectric, following each Intent a screen starts into the next
 * screen and asserting what that screen shows. A server is started once for the class through
 * StandInServer, and the HCE card store is cleared around every test so cards applied in one test
 * never reach another. The open helper first checks that the captured Intent targets the expected
 * class, then builds and sets up that activity from it, so each hop both proves the navigation and
 * yields the next screen. Tests start from a POS payment's result, the current-pay screen, the QR
 * screen, a rooted device and the card list.
 */
package com.symetor.hce;

import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.symetor.hce.PBOCHCE.Activity.ApplyNewCardHCEActivity;
import com.symetor.hce.PBOCHCE.Activity.CurrentPayActivity;
import com.symetor.hce.PBOCHCE.Activity.DeviceRootWarningActivity;
import com.symetor.hce.PBOCHCE.Activity.DownloadYunpayCardSuccessActivity;
import com.symetor.hce.PBOCHCE.Activity.HCESelectDataActivity;
import com.symetor.hce.PBOCHCE.Activity.HCETradeLogActivity;
import com.symetor.hce.PBOCHCE.Activity.HceTradeRecord;
import com.symetor.hce.PBOCHCE.Activity.NfcDialogActivity;
import com.symetor.hce.PBOCHCE.Activity.QrLightUpdateSafetyHintActivity;
import com.symetor.hce.PBOCHCE.Activity.SetDefaultCardActivity;
import com.symetor.hce.PBOCHCE.Activity.TransHintActivity;
import com.symetor.hce.PBOCHCE.Activity.GuangPayActivity;
import com.symetor.hce.PBOCHCE.Activity.TwoDimensionalBarCodeActivity;
import com.symetor.hce.PBOCHCE.Activity.YunpayCardListActivity;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.lock.CreateGesturePasswordActivity;
import com.symetor.lock.GuideGesturePasswordActivity;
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

import unnamed.TransLogItem;

/** The HCE screens reached from the card screens and from the HCE trade callback. */
@RunWith(RobolectricTestRunner.class)
public class HceScreensTest {

    /**
     * Static and run once, so every test shares one server for card application and payments.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /**
     * Annotated for both phases, so the store is empty when each test starts and nothing is left
     * behind for later classes.
     */
    @Before
    @After
    public void clearCards() {
        TestSupport.clearHceCards();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Building from the captured Intent keeps its extras for the new activity; a null Intent, from
     * nothing having been started, fails here with a NullPointerException.
     */
    private static <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void tradeResultLeadsToTheTradeLogAndItsDateRange() throws Exception {
        // The screens show the card's dpan rather than the number applied with, so assertions use
        // getDpan.
        HCECardModel card = TestSupport.applyHceCard("6227001234567890", false);
        String dpan = card.getDpan();
        assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(dpan));

        // paid at a POS terminal, whose store name comes GBK-coded
        TestSupport.posPay(1250);
        // The trade result is started from the application context, not from an activity, so the
        // Intent is taken from the application's shadow.
        TransHintActivity hint = open(TransHintActivity.class, shadowOf(app()).getNextStartedActivity());
        assertEquals("12.50元", text(hint, R.id.tv_trade_amount));
        assertEquals("便利店", text(hint, R.id.tv_consume_type));
        // The regex puts a space after each group of four digits that another digit follows, e.g.
        // 6227001234567890 becomes 6227 0012 3456 7890 with no trailing space.
        assertEquals(dpan.replaceAll("(\\d{4})(?=\\d)", "$1 "), text(hint, R.id.tv_card_no));

        hint.findViewById(R.id.btn_detailquery).performClick();
        HCETradeLogActivity log = open(HCETradeLogActivity.class, shadowOf(hint).getNextStartedActivity());
        assertEquals(dpan, text(log, R.id.tv_cardNo));
        // this month's trades, today's among them
        ListView trades = log.findViewById(R.id.mListView);
        // The list fills asynchronously, so the test polls until it holds at least one trade.
        TestSupport.until(() -> trades.getAdapter().getCount() > 0);

        log.findViewById(R.id.toMonthButton).performClick();
        HCESelectDataActivity select = open(HCESelectDataActivity.class, shadowOf(log).getNextStartedActivity());
        // Confirming must finish the picker with a result intent carrying the chosen range.
        select.findViewById(R.id.btn_confirm).performClick();
        assertTrue(select.isFinishing());
        Intent range = shadowOf(select).getResultIntent();
        // Robolectric does not pass a finished activity's result back by itself, so the range is
        // fed to the log's result handling here.
        shadowOf(log).receiveResult(new Intent(log, HCESelectDataActivity.class), Activity.RESULT_OK, range);
        String start = range.getStringExtra(HCESelectDataActivity.STARTTIME), end = range.getStringExtra(HCESelectDataActivity.ENDTIME);
        // The header shows the range as start and end joined by a dash.
        assertEquals(start + "-" + end, text(log, R.id.tv_opendate));
        // then only the range's trades
        TestSupport.until(() -> {
            for (int i = 0; i < trades.getAdapter().getCount(); i++) {
                // Dashes are stripped and the first eight characters kept, then compared as
                // strings with the range bounds; an empty list passes at once because the loop
                // never runs.
                String day = ((TransLogItem) trades.getAdapter().getItem(i)).tradeDate.replace("-", "").substring(0, 8);
                if (day.compareTo(start) < 0 || day.compareTo(end) > 0) return false;
            }
            return true;
        });
    }

    @Test
    public void currentPayOpensTheDefaultCardPickerAndTheTapRecords() throws Exception {
        String dpan = TestSupport.applyHceCard("6227001234567890", false).getDpan();
        assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(dpan));

        // Built without an Intent, the screen works from the default card set just above.
        CurrentPayActivity pay = Robolectric.buildActivity(CurrentPayActivity.class).setup().get();
        pay.findViewById(R.id.setButton).performClick();
        // Only the navigation is checked; the returned picker is not used.
        open(SetDefaultCardActivity.class, shadowOf(pay).getNextStartedActivity());
        pay.findViewById(R.id.subtitle_area).performClick();
        HceTradeRecord record = open(HceTradeRecord.class, shadowOf(pay).getNextStartedActivity());
        assertEquals(dpan.replaceAll("(\\d{4})(?=\\d)", "$1 "), text(record, R.id.subtitle));
        // getNextStartedActivity takes started Intents in order, so each call picks up the one the
        // preceding click started.
        pay.findViewById(R.id.qrPayButton).performClick();
        open(TwoDimensionalBarCodeActivity.class, shadowOf(pay).getNextStartedActivity());
        pay.findViewById(R.id.lightPayButton).performClick();
        open(GuangPayActivity.class, shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void qrPayPicksItsCardFromTheQrCards() throws Exception {
        // Applied as a QR card and not made the default, so the QR screen must get it from its
        // picker.
        String dpan = TestSupport.applyHceCard("6217000000000000013", "13800138000", false, HCECardModel.APPLY_CARD_QR).getDpan();
        ActivityController<TwoDimensionalBarCodeActivity> controller = Robolectric.buildActivity(TwoDimensionalBarCodeActivity.class).setup();
        TwoDimensionalBarCodeActivity qr = controller.get();
        qr.findViewById(R.id.payCard).performClick();
        Intent picker = shadowOf(qr).getNextStartedActivity();
        // The picker is told to list QR cards through the pay-kind extra.
        assertEquals(SetDefaultCardActivity.QRCODE, picker.getStringExtra(SetDefaultCardActivity.EXTRA_PAY_KIND));
        SetDefaultCardActivity pick = Robolectric.buildActivity(SetDefaultCardActivity.class, picker).setup().get();
        ((ListView) pick.findViewById(R.id.card_list)).performItemClick(null, 0, 0);
        // The picker's code and Intent are handed back by hand, as with the date range above.
        shadowOf(qr).receiveResult(picker, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // Resuming makes the QR screen act on the chosen card.
        controller.pause().resume();

        // no code without the QR card's key: its safety information is to be updated
        QrLightUpdateSafetyHintActivity update = open(QrLightUpdateSafetyHintActivity.class, shadowOf(qr).getNextStartedActivity());
        assertEquals(dpan, update.getIntent().getStringExtra(QrLightUpdateSafetyHintActivity.CARDNO));
    }

    @Test
    public void rootedPhoneGetsTheWarningInsteadOfTheApplication() {
        // The flag lives on the shared static application instance, so the finally block resets it
        // for later tests even when an assertion fails.
        YunpayHBApp.mInstance.setPhoneRoot(true);
        try {
            ApplyNewCardHCEActivity apply = Robolectric.buildActivity(ApplyNewCardHCEActivity.class).setup().get();
            // On a rooted phone the application screen finishes itself during setup and starts the
            // warning instead.
            assertTrue(apply.isFinishing());
            DeviceRootWarningActivity warning = open(DeviceRootWarningActivity.class, shadowOf(apply).getNextStartedActivity());
            assertEquals(YunpayHBApp.ROOT_MSG_APPLY_CARD_DIALOG, text(warning, R.id.tv_hint));
        } finally {
            YunpayHBApp.mInstance.setPhoneRoot(false);
        }
    }

    @Test
    public void walletQueryShowsTheTapCardDialogAndActivationGuidesToTheGesture() {
        YunpayCardListActivity wallet = Robolectric.buildActivity(YunpayCardListActivity.class).setup().get();
        wallet.findViewById(R.id.query).performClick();
        NfcDialogActivity dialog = open(NfcDialogActivity.class, shadowOf(wallet).getNextStartedActivity());
        assertEquals("请将卡片贴近手机背面", text(dialog, R.id.tv_bottom1));
        dialog.findViewById(R.id.cancle).performClick();
        assertTrue(dialog.isFinishing());

        // The success screen is built directly with a card number extra rather than reached
        // through a download.
        Intent done = new Intent(app(), DownloadYunpayCardSuccessActivity.class).putExtra(DownloadYunpayCardSuccessActivity.CARDNUM, "6217000000000001");
        DownloadYunpayCardSuccessActivity success = Robolectric.buildActivity(DownloadYunpayCardSuccessActivity.class, done).setup().get();
        success.findViewById(R.id.btn_yunpay_download_activate_over).performClick();
        GuideGesturePasswordActivity guide = open(GuideGesturePasswordActivity.class, shadowOf(success).getNextStartedActivity());
        guide.findViewById(R.id.gesturepwd_guide_btn).performClick();
        // The last hop is checked by class name only, so the gesture-creation screen is never
        // built.
        assertEquals(CreateGesturePasswordActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
