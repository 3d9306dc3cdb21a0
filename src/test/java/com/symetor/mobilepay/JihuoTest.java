package com.symetor.mobilepay;

import static com.symetor.TestSupport.applyHceCard;
import static com.symetor.TestSupport.clearHceCards;
import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.posPay;
import static com.symetor.TestSupport.smsCode;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static com.symetor.TestSupport.watchConsole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import com.symetor.hce.YunpayHBFactory;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.service.QrLightUpdateKeyService;
import com.symetor.mobile.platform.PlatformController;
import com.symetor.standin.StandInServer;

import unnamed.GlobalInfo;

/** 激活: a cloud card whose keys are used up, and which the bank renews none while its account is not active, shows 待激活; activation sends an SMS code, then checks the code typed on the secure keyboard. */
@RunWith(RobolectricTestRunner.class)
public class JihuoTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void inactiveCardIsActivated() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PlatformController.initConfig(app, null, 0, null);
		GlobalInfo.init(false, app);
		// a cloud card of 周九, whose account at the stand-in bank is not active yet (its SMS goes to 13800000004)
		HCECardModel card = applyHceCard("6222020000000000004", "13800000004", false);
		assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(card.getDpan()));
		// its five keys are used up at a POS terminal, whose trades the bank declines; at the next start the card has none, and the bank renews none
		for (int i = 0; i < 5; i++) {
			assertTrue(posPay(100).startsWith("declined by issuer 62"));
		}
		YunpayHBApp.mInstance.CheckLukState();
		ServiceController<QrLightUpdateKeyService> keys = Robolectric.buildService(QrLightUpdateKeyService.class).create().startCommand(0, 1);
		until(() -> shadowOf(keys.get()).isStoppedBySelf());

		ActivityController<CardDetail> controller = Robolectric.buildActivity(CardDetail.class,
				new Intent(app, CardDetail.class).putExtra("cardNo", card.getDpan())).setup();
		CardDetail detail = controller.get();
		idle();
		assertEquals("待激活", text(detail, R.id.card_detail_status));
		assertEquals("激活", detail.actionButton.getText().toString());
		detail.actionButton.performClick();
		Jihuo jihuo = Robolectric.buildActivity(Jihuo.class, shadowOf(detail).getNextStartedActivity()).setup().visible().get();

		// a phone that is not the account's, an empty one included, is refused: no SMS goes out
		jihuo.submitButton.performClick();
		until(() -> "验证码发送失败".equals(jihuo.statusLabel.getText().toString()));
		assertEquals("手机号或有效期与开户信息不符", ShadowToast.getTextOfLatestToast());
		type(jihuo, R.id.jihuo_phone, "13800000004");
		watchConsole();
		jihuo.submitButton.performClick();
		until(() -> jihuo.activationToken != null);
		assertEquals("验证码已发送至13800000004", jihuo.statusLabel.getText().toString());
		String sms = smsCode();

		EditText code = (EditText) jihuo.findViewById(R.id.jihuo_code);
		keyIn(code, sms);
		jihuo.findViewById(R.id.jihuo_phone).requestFocus();
		idle();
		assertEquals(sms, jihuo.inputText);
		jihuo.submitButton.performClick();
		until(() -> jihuo.isFinishing());
		assertTrue(jihuo.isFinishing());
		assertEquals("激活成功", ShadowToast.getTextOfLatestToast());

		// back on the detail the card is active
		controller.pause().resume();
		idle();
		assertEquals("正常", text(detail, R.id.card_detail_status));
	}

	@Before
	@After
	public void noCards() {
		clearHceCards();
	}
}
