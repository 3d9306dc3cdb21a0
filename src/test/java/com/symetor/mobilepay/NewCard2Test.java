package com.symetor.mobilepay;

import static com.symetor.TestSupport.smsCode;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.watchConsole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.symetor.mobile.platform.PlatformController;
import com.symetor.standin.StandInServer;

import unnamed.ErrorCodeCache;
import unnamed.GlobalInfo;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

/** 绑卡发卡: card number -> SMS code -> bind -> DPAN -> scripts run on the SD secure element -> report -> result. */
@RunWith(RobolectricTestRunner.class)
public class NewCard2Test {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static NewCard2 open() {
		Application app = RuntimeEnvironment.getApplication();
		PlatformController.initConfig(app, null, 0, null);
		GlobalInfo.init(false, app);
		GlobalInfo.terminalId = "T01";
		ErrorCodeCache.init(app);
		watchConsole();
		return Robolectric.buildActivity(NewCard2.class, new Intent(app, NewCard2.class).putExtra("intentTag", "intentContent")).setup().get();
	}

	/** A card the bank has no account for gets no SMS code: the bank's message shows and the card can be typed again. */
	@Test
	public void unknownCardIsRefused() throws Exception {
		NewCard2 screen = open();
		type(screen, R.id.old_card_pan, "6227 0099 9999 9999");
		screen.findViewById(R.id.btn_send_sms_code).performClick();
		waitFor(() -> "卡号不存在或已注销".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("卡号不存在或已注销", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.btn_send_sms_code).isEnabled());
		assertTrue(screen.findViewById(R.id.old_card_pan).isEnabled());
	}

	@Test
	public void issuesCardOnSecureElement() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NewCard2 screen = open();

		type(screen, R.id.old_card_pan, "6227 0012 3456 7890");
		screen.findViewById(R.id.btn_send_sms_code).performClick();
		waitFor(() -> app.getString(R.string.smsCodeHint).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("622700", screen.panInstCode);

		String code = smsCode();

		// a wrong code is refused and cleared
		type(screen, R.id.old_card_sms_code, code.equals("000000") ? "111111" : "000000");
		((CheckBox) screen.findViewById(R.id.old_card_agree)).setChecked(true);
		screen.submitButton1.performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(screen, R.id.old_card_sms_code));

		type(screen, R.id.old_card_sms_code, code);
		assertTrue(screen.submitButton1.isEnabled());
		screen.submitButton1.performClick();
		waitFor(() -> !TransferContactStore.cards.isEmpty());

		TransferContact card = TransferContactStore.cards.get(screen.instAid);
		assertNotNull(card);
		assertEquals("3", card.status);
		assertEquals("6227001234567890", card.fpan);
		assertTrue(card.dpan.startsWith("622700"));
		assertEquals(screen.instAid, GlobalInfo.defaultAid);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(TradeResult.class.getName(), next.getComponent().getClassName());
		assertEquals(card.dpan, next.getStringExtra("DpanNo"));
		assertTrue(screen.isFinishing());
	}
}
