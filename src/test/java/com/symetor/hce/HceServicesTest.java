/*
 * Exercises the card services behind the screens against a server started through StandInServer:
 * balances and the trade log after POS payments, card detail limits and cancellation, the
 * main-number lookup and the forgotten pay password. Cards are cleared before and after every
 * test. Results arrive asynchronously, so checks poll with until instead of asserting once. The
 * detailAfterPaying helper makes a card the default, pays 12.34 at a POS and follows the result
 * screen's detail button to that card's trade log, which several checks then read.
 */
package com.symetor.hce;

import static com.symetor.TestSupport.applyHceCard;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;

import com.symetor.TestSupport;
import com.symetor.hce.PBOCHCE.Activity.HCETradeLogActivity;
import com.symetor.hce.PBOCHCE.Activity.TransHintActivity;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.card.MobileCardDetail;
import com.symetor.mobilepay.Account;
import com.symetor.mobilepay.CardDetail;
import com.symetor.mobilepay.ForgetPWD;
import com.symetor.mobilepay.MyCard;
import com.symetor.mobilepay.R;
import com.symetor.mobilepay.Zhuxiao;
import com.symetor.mobile.platform.PlatformController;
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
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import unnamed.GlobalInfo;
import unnamed.TransLogItem;

/** The cloud-card services the screens call: main account, pay password, trade log. */
@RunWith(RobolectricTestRunner.class)
public class HceServicesTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Before
    @After
    public void clearCards() {
        TestSupport.clearHceCards();
    }

    /** 孙八's account at the stand-in bank pays 12.34: 账户余额 and the trade detail show it that much lower. */
    @Test
    public void tradeResultDetailListsTheServersTradesAndBalance() throws Exception {
        // The balance row's text ends in a space and an amount with two decimals; BigDecimal
        // subtracts 12.34 exactly, e.g. a row ending 100.00 gives 87.66, and toPlainString keeps
        // it free of exponent notation.
        HCECardModel card = applyHceCard("6227001234567890", false);
        YunpayHBFactory.getInstance().setDefaultPayCard(card.getDpan());
        ActivityController<Account> account = Robolectric.buildActivity(Account.class, new Intent(RuntimeEnvironment.getApplication(), Account.class)).setup();
        ListView balances = account.get().findViewById(R.id.account_card_list);
        // Waits for the account screen's asynchronous balance query to fill the first row.
        until(() -> balances.getAdapter().getItem(0).toString().matches(".* \\d+\\.\\d{2}"));
        String item = balances.getAdapter().getItem(0).toString();
        String left = new BigDecimal(item.substring(item.lastIndexOf(' ') + 1)).subtract(new BigDecimal("12.34")).toPlainString();
        HCETradeLogActivity log = detailAfterPaying(card);
        until(() -> left.equals(text(log, R.id.tv_jine)));
        ListView trades = log.findViewById(R.id.mListView);
        until(() -> trades.getAdapter().getCount() > 0);
        assertEquals("12.34", ((TransLogItem) trades.getAdapter().getItem(0)).tradeAmount);
        // Pausing and resuming the account screen makes it show the lowered balance.
        account.pause().resume();
        until(() -> balances.getAdapter().getItem(0).toString().endsWith(" " + left));
        // a credit card (李四's) shows its available credit: its line less what it spent
        HCETradeLogActivity credit = detailAfterPaying(applyHceCard("6227000000000000002", "13800000002", true));
        // The credit figure must be five digits starting with 4, so anywhere from 40000.00 to
        // 49999.99.
        until(() -> text(credit, R.id.tv_jine).matches("4\\d{4}\\.\\d{2}"));
    }

    /** The card, made the default one, pays 12.34 at a POS; 交易结果's 明细查询 opens its trade log. */
    private static HCETradeLogActivity detailAfterPaying(HCECardModel card) {
        YunpayHBFactory.getInstance().setDefaultPayCard(card.getDpan());
        // 1234 means 12.34, and the outcome string is the assertion message so a decline shows
        // why.
        String outcome = TestSupport.posPay(1234);
        assertTrue(outcome, outcome.startsWith("approved online"));
        // The result screen is started from the application context, so its Intent comes from the
        // application's shadow.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TransHintActivity hint = Robolectric.buildActivity(TransHintActivity.class, shown).setup().get();
        hint.findViewById(R.id.btn_detailquery).performClick();
        Intent detail = shadowOf(hint).getNextStartedActivity();
        return Robolectric.buildActivity(HCETradeLogActivity.class, detail).setup().get();
    }

    @Test
    public void cardDetailShowsLimitsAndDeleteRemovesCardAndKeys() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlatformController.initConfig(app, null, 0, null);
        GlobalInfo.init(false, app);
        String dpan = applyHceCard("6217000000000000013", false).getDpan();
        MyCard myCard = Robolectric.buildActivity(MyCard.class, new Intent(app, MyCard.class)).setup().get();
        ((ListView) myCard.findViewById(R.id.mycard_all_list)).performItemClick(null, 0, 0);
        ActivityController<CardDetail> controller = Robolectric.buildActivity(CardDetail.class, shadowOf(myCard).getNextStartedActivity()).setup();
        CardDetail detail = controller.get();
        // The status line must give the card's state and each limit exactly.
        until(() -> text(detail, R.id.card_detail_status).equals("正常  单笔限额1000.00  当日限额5000.00  当日已付0.00  可用余额1000.00"));

        detail.findViewById(R.id.card_detail_action).performClick();
        Zhuxiao zhuxiao = Robolectric.buildActivity(Zhuxiao.class, shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        // 吴十's account at the stand-in bank, PIN 123456
        EditText pin = zhuxiao.findViewById(R.id.zhuxiao_pin);
        TestSupport.keyIn(pin, "123456");
        // Dropping focus and idling lets any focus-change handling and queued main-looper work run
        // before OK is pressed.
        pin.clearFocus();
        TestSupport.idle();
        zhuxiao.findViewById(R.id.zhuxiao_ok).performClick();
        until(zhuxiao::isFinishing);
        // Resuming makes the detail screen reload the status, which must now read cancelled.
        controller.pause().resume();
        until(() -> text(detail, R.id.card_detail_status).startsWith("注销  单笔限额"));
        // the next start's key check keeps it cancelled
        YunpayHBApp.mInstance.CheckLukState();
        controller.pause().resume();
        until(() -> text(detail, R.id.card_detail_status).startsWith("注销  单笔限额"));
        // On a cancelled card the action removes it locally, confirmed through the alert shown.
        detail.findViewById(R.id.card_detail_action).performClick();
        TestSupport.shownAlert();
        assertNull(HCECardModel.getHCECardByCardNo(app, dpan));
        assertFalse(HCE_LUKModel.isHasAvilibleLuk(app, dpan, 1));
        // the bank no longer knows the card
        HCECardModel gone = new HCECardModel();
        gone.CARDNO_5A = dpan;
        // A one-element array lets the anonymous callback hand its result out, since captured
        // locals must be effectively final.
        String[] failure = new String[1];
        gone.getCardDetail(new CallbackAggregation.CardDetailCallback() {
            public void onSuccess(MobileCardDetail mobileCard) {
            }

            public void onFailure(int resCode, String resDes) {
                failure[0] = resDes;
            }
        }, dpan);
        until(() -> "卡片不存在".equals(failure[0]));
    }

    @Test
    public void fpanIsTheMainCardNumber() throws Exception {
        String dpan = applyHceCard("6227001234567890", false).getDpan();
        Message[] got = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The Looper recycles a message once it is handled, so a copy is kept.
                got[0] = Message.obtain(msg);
            }
        };
        // The what value 7 is passed in and must come back unchanged in the reply.
        YunpayHBFactory.getInstance().getFpan(RuntimeEnvironment.getApplication(), handler, 7, dpan, "HCE");
        until(() -> got[0] != null);
        assertEquals(7, got[0].what);
        // The reply carries the number the card was applied with, not its dpan.
        assertEquals("6227001234567890", got[0].obj);
    }

    @Test
    public void forgetPasswordTakesCreditRouteAndChecksCardPassword() throws Exception {
        // 李四's credit card at the stand-in bank, PIN 654321
        applyHceCard("6227000000000000002", "13800000002", true);
        ForgetPWD forget = Robolectric.buildActivity(ForgetPWD.class).setup().get();
        // a credit card's main account: the debit balance query would be refused
        until(() -> "请输入卡片支付密码".equals(text(forget, R.id.forget_status)));
        type(forget, R.id.forget_pay_pwd, "111111");
        forget.findViewById(R.id.forget_ok).performClick();
        // A wrong password is reported on the status line and the screen stays open for another
        // try.
        until(() -> "卡片密码错误".equals(text(forget, R.id.forget_status)));
        type(forget, R.id.forget_pay_pwd, "654321");
        forget.findViewById(R.id.forget_ok).performClick();
        // The right password ends with an alert asking for a new gesture password.
        assertEquals("验证成功，请重新设置手势密码", shadowOf(TestSupport.shownAlert()).getMessage());
    }
}
