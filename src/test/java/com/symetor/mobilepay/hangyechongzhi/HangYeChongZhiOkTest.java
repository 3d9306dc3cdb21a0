package com.symetor.mobilepay.hangyechongzhi;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.nextStarted;
import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.shownAlert;
import static com.symetor.TestSupport.smsCode;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static com.symetor.TestSupport.watchConsole;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.symetor.mobilepay.R;
import com.symetor.nfc.bean.HangYeAppFetch;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc_activity.ShadowHeldCardIsoDep;
import com.symetor.standin.StandInServer;
import com.symetor.standin.TransitCard;

import unnamed.NfcHolder;

/**
 * 行业卡充值 with a transport card held to the phone and the stand-in bank playing the rounds: the
 * load, paid from 钱七's account (1000.00); a load the card refuses; 补登 of a load the card lost;
 * 粤通卡 registration before the load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class HangYeChongZhiOkTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
		watchConsole();
	}

	@Before
	public void phoneHasNfc() {
		nfcOn();
	}

	/** The recharge screen as SelectCardActivityXiuGai opens it (no transport card seen yet), the transport card then tapped. */
	private static ActivityController<HangYeChongZhiOkXiuGai> recharge(String app, String amount, TransitCard card) throws Exception {
		HangYeAppInfo info = null;
		for (HangYeAppInfo each : HangYeAppFetch.fetchFromJSON(RuntimeEnvironment.getApplication())) {
			info = each.hangyeName.equals(app) ? each : info;
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HangYeChongZhiOkXiuGai.class).putExtra("hangyeinfo", info)
				.putExtra("paycard", "6227000000000000").putExtra("amount", amount).putExtra("title", app)
				.putExtra("distingguish", "chongzhi");
		NfcHolder.currentTag = null;
		ActivityController<HangYeChongZhiOkXiuGai> screen = Robolectric.buildActivity(HangYeChongZhiOkXiuGai.class, intent).setup();
		tap(screen, card);
		return screen;
	}

	private static String alertAfter() throws Exception {
		AlertDialog alert = shownAlert();
		String message = text(alert, android.R.id.message);
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return message;
	}

	@Test
	public void loadRaisesCardAndTakesAccount() throws Exception {
		TransitCard card = new TransitCard("43011234567890120001", 2500);
		HangYeChongZhiOkXiuGai screen = recharge("湘通卡", "600.00", card).get();
		until(() -> !text(screen, R.id.tx_yue).isEmpty());
		assertEquals("625.00", text(screen, R.id.tx_yue));
		assertEquals("600.00元", text(screen, R.id.tx_jine));
		assertEquals(62500, card.balance());
		// 1000.00 less 600.00: the same again is more than the account holds, and the card keeps its balance
		recharge("湘通卡", "600.00", card);
		assertEquals("余额不足", alertAfter());
		assertEquals(62500, card.balance());
	}

	@Test
	public void cardRefusingTheLoadStopsWithItsMessage() throws Exception {
		TransitCard card = new TransitCard("43011234567890120002", TransitCard.LIMIT - 500);
		recharge("湘通卡", "10.00", card);
		assertEquals("充值后余额将超过卡片上限", alertAfter());
		assertEquals(TransitCard.LIMIT - 500, card.balance());
	}

	@Test
	public void loadLostFromTheCardIsCompletedBySupplement() throws Exception {
		TransitCard card = new TransitCard("43011234567890120003", 2500);
		// the card leaves after the read and INITIALIZE FOR LOAD: CREDIT FOR LOAD never reaches it
		card.hold(5);
		recharge("湘通卡", "10.00", card);
		assertEquals("读卡失败，请您重新贴卡", alertAfter());
		assertEquals(2500, card.balance());

		card.hold(-1);
		HangYeChongZhiOkXiuGai again = recharge("湘通卡", "20.00", card).get();
		Intent done = nextStarted(again);
		assertEquals(HangYeBuDengOk.class.getName(), done.getComponent().getClassName());
		assertEquals("10.00", done.getStringExtra("jine"));
		assertEquals("35.00", done.getStringExtra("balance"));
		assertEquals(3500, card.balance());

		// a card taken away after CREDIT FOR LOAD has the load: at 补登 its load counter tells the bank so, and nothing is loaded again
		TransitCard taken = new TransitCard("43011234567890120005", 100);
		taken.hold(6);
		recharge("湘通卡", "10.00", taken);
		assertEquals("读卡失败，请您重新贴卡", alertAfter());
		assertEquals(1100, taken.balance());
		taken.hold(-1);
		Intent read = nextStarted(recharge("湘通卡", "10.00", taken).get());
		assertEquals("10.00", read.getStringExtra("jine"));
		assertEquals("11.00", read.getStringExtra("balance"));
		assertEquals(1100, taken.balance());
	}

	@Test
	public void unregisteredCardRegistersThenLoads() throws Exception {
		TransitCard card = new TransitCard("44011234567890120004", 0);
		HangYeChongZhiOkXiuGai screen = recharge("粤通卡", "1.00", card).get();
		Intent open = nextStarted(screen);
		assertEquals(YueTongRegister.class.getName(), open.getComponent().getClassName());
		assertEquals("13800000007", open.getStringExtra("phoneno"));

		YueTongRegister register = Robolectric.buildActivity(YueTongRegister.class, open).setup().get();
		watchConsole();
		register.findViewById(R.id.yuetong_getcode).performClick();
		type(register, R.id.yuetong_code, smsCode());
		assertEquals("验证码已发送至您的手机", alertAfter());
		register.findViewById(R.id.yuetong_agree).performClick();
		register.findViewById(R.id.yuetong_next).performClick();
		assertEquals("注册成功", alertAfter());
		// the registration hands BEGIN back and the recharge goes on with the card still held
		shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(register).getResultIntent());
		until(() -> !text(screen, R.id.tx_yue).isEmpty());
		assertEquals("1.00", text(screen, R.id.tx_yue));
	}
}
