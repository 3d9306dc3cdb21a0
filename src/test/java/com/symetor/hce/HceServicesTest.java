package com.symetor.hce;

import static com.symetor.TestSupport.applyHceCard;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.symetor.TestSupport;
import com.symetor.hce.PBOCHCE.Activity.HCETradeLogActivity;
import com.symetor.hce.PBOCHCE.Activity.TransHintActivity;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.mobilepay.ForgetPWD;
import com.symetor.mobilepay.R;
import com.symetor.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void tradeResultDetailShowsMainAccountBalance() throws Exception {
        HCECardModel card = applyHceCard("6217001234567890", false);
        YunpayHBFactory.getInstance().setDefaultPayCard(card.getDpan());
        TransHintActivity hint = Robolectric.buildActivity(TransHintActivity.class).setup().get();
        hint.findViewById(R.id.btn_detailquery).performClick();
        Intent detail = shadowOf(hint).getNextStartedActivity();
        HCETradeLogActivity log = Robolectric.buildActivity(HCETradeLogActivity.class, detail).setup().get();
        until(() -> "10000.00".equals(text(log, R.id.tv_jine)));
        // the server has seen no trade on the card
        until(() -> "暂无交易记录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgetPasswordTakesCreditRouteAndChecksCardPassword() throws Exception {
        applyHceCard("6225881234567890", true);
        ForgetPWD forget = Robolectric.buildActivity(ForgetPWD.class).setup().get();
        // a credit card's main account: the debit balance query would be refused
        until(() -> "请输入卡片支付密码".equals(text(forget, R.id.forget_status)));
        type(forget, R.id.forget_pay_pwd, "111111");
        forget.findViewById(R.id.forget_ok).performClick();
        until(() -> "卡片密码错误".equals(text(forget, R.id.forget_status)));
        type(forget, R.id.forget_pay_pwd, "567890");
        forget.findViewById(R.id.forget_ok).performClick();
        assertEquals("验证成功，请重新设置手势密码", shadowOf(TestSupport.shownAlert()).getMessage());
    }
}
