package com.symetor.mobilepay;

import static com.symetor.TestSupport.smsCode;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.watchConsole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.symetor.mobile.platform.PlatformController;
import com.symetor.standin.StandInServer;

import Sumavision.Library.ApduChannel;

import unnamed.CardViewEntity;
import unnamed.ErrorCodeCache;
import unnamed.GlobalInfo;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

/** 绑卡发卡: card number -> SMS code -> bind -> DPAN -> scripts run on the SD secure element -> report -> result; the card then shows in 我的卡片 and its balance is read. */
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

	public static void setUp(Application app) {
		PlatformController.initConfig(app, null, 0, null);
		GlobalInfo.init(false, app);
		ErrorCodeCache.init(app);
		watchConsole();
	}

	/** A card the bank has no account for gets no SMS code: the bank's message shows and the card can be typed again. */
	@Test
	public void unknownCardIsRefused() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		setUp(app);
		NewCard2 screen = Robolectric.buildActivity(NewCard2.class, new Intent(app, NewCard2.class).putExtra("intentTag", "intentContent")).setup().get();
		type(screen, R.id.old_card_pan, "6227 0099 9999 9999");
		screen.findViewById(R.id.btn_send_sms_code).performClick();
		waitFor(() -> "卡号不存在或已注销".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("卡号不存在或已注销", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.btn_send_sms_code).isEnabled());
		assertTrue(screen.findViewById(R.id.old_card_pan).isEnabled());
	}

	/** With no SD card in the phone's slot the bank's scripts fail: the bank refuses the batch's answers and the screen says so. */
	@Test
	public void failedScriptsAreRefused() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		setUp(app);
		NewCard2 screen = Robolectric.buildActivity(NewCard2.class, new Intent(app, NewCard2.class).putExtra("intentTag", "intentContent")).setup().get();
		type(screen, R.id.old_card_pan, "6217 0000 0000 0000 009");
		screen.findViewById(R.id.btn_send_sms_code).performClick();
		waitFor(() -> app.getString(R.string.smsCodeHint).equals(ShadowToast.getTextOfLatestToast()));
		((CheckBox) screen.findViewById(R.id.old_card_agree)).setChecked(true);
		type(screen, R.id.old_card_sms_code, smsCode());
		screen.submitButton1.performClick();
		waitFor(() -> "写卡失败，卡片未发行".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("写卡失败，卡片未发行", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void issuesCardOnSecureElement() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		setUp(app);
		ApduChannel.inserted = true;
		NewCard2 screen = bind(app, "6217 0000 0000 0000 001", true);

		TransferContact card = TransferContactStore.cards.get(screen.instAid);
		assertNotNull(card);
		assertEquals("3", card.status);
		assertEquals("6217000000000000001", card.fpan);
		assertTrue(card.dpan.startsWith("621700"));
		assertEquals(screen.instAid, GlobalInfo.defaultAid);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(TradeResult.class.getName(), next.getComponent().getClassName());
		assertEquals(card.dpan, next.getStringExtra("DpanNo"));
		assertTrue(screen.isFinishing());

		// a second card of the same bank (王五's) gets an application of its own: 我的卡片 reads both from the SD element
		NewCard2 second = bind(app, "6217 0000 0000 0000 005", false);
		assertEquals(TradeResult.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		MyCard myCard = Robolectric.buildActivity(MyCard.class, new Intent(app, MyCard.class)).setup().get();
		ListView normal = (ListView) myCard.findViewById(R.id.mycard_normal_list);
		java.util.List<String> listed = new java.util.ArrayList<String>();
		for (int row = 0; row < normal.getCount(); row++) {
			listed.add(((TextView) normal.getAdapter().getView(row, null, normal)).getText().toString());
		}
		assertTrue(listed.contains(card.dpan + "(SD卡)"));
		assertTrue(listed.contains(TransferContactStore.cards.get(second.instAid).dpan + "(SD卡)"));
		// 添加 applies for an SD card
		myCard.findViewById(R.id.mycard_add).performClick();
		assertEquals(ApplyNewCardSDActivity.class.getName(), shadowOf(myCard).getNextStartedActivity().getComponent().getClassName());

		// the balance query selects the card's application on the SD element and reads its e-cash balance
		CreditQuery query = Robolectric.buildActivity(CreditQuery.class,
				new Intent(app, CreditQuery.class).putExtra("cardno", card.dpan).putExtra("fpan", card.fpan)).setup().get();
		waitFor(() -> text(query, R.id.credit_balance).length() > 0);
		assertEquals("0.00", text(query, R.id.credit_balance));
	}

	/** The SD card and its cards leave the phone again, for the tests that come after in this JVM. */
	@After
	public void removeSdCard() {
		ApduChannel.inserted = false;
		TransferContactStore.contactFlag = "false";
		TransferContactStore.normalCardList.clear();
	}

	/** Binds the card to the SD element in the phone's slot: the card's token number. */
	public static String bindToSdElement(Application app, String pan) throws Exception {
		setUp(app);
		ApduChannel.inserted = true;
		return TransferContactStore.cards.get(bind(app, pan, false).instAid).dpan;
	}

	/** 我的卡片 reads the SD element's cards; the card's row opens its 卡片详情. */
	static ActivityController<CardDetail> openFromMyCard(Application app, String dpan) {
		MyCard myCard = Robolectric.buildActivity(MyCard.class, new Intent(app, MyCard.class)).setup().get();
		ListView all = (ListView) myCard.findViewById(R.id.mycard_all_list);
		int row = 0;
		while (!dpan.equals(((CardViewEntity) all.getItemAtPosition(row)).getCardNo())) {
			row++;
		}
		all.performItemClick(null, row, 0);
		return Robolectric.buildActivity(CardDetail.class, shadowOf(myCard).getNextStartedActivity()).setup();
	}

	/** Binds a card on a new NewCard2 screen, the first time trying a wrong code first. */
	public static NewCard2 bind(Application app, String pan, boolean wrongCodeFirst) throws Exception {
		NewCard2 screen = Robolectric.buildActivity(NewCard2.class, new Intent(app, NewCard2.class).putExtra("intentTag", "intentContent")).setup().get();
		type(screen, R.id.old_card_pan, pan);
		screen.findViewById(R.id.btn_send_sms_code).performClick();
		waitFor(() -> app.getString(R.string.smsCodeHint).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(pan.replace(" ", "").substring(0, 6), screen.panInstCode);
		String code = smsCode();
		((CheckBox) screen.findViewById(R.id.old_card_agree)).setChecked(true);
		if (wrongCodeFirst) {
			// a wrong code is refused and cleared
			type(screen, R.id.old_card_sms_code, code.equals("000000") ? "111111" : "000000");
			screen.submitButton1.performClick();
			waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
			assertEquals("", text(screen, R.id.old_card_sms_code));
		}
		type(screen, R.id.old_card_sms_code, code);
		assertTrue(screen.submitButton1.isEnabled());
		screen.submitButton1.performClick();
		waitFor(screen::isFinishing);
		return screen;
	}
}
