package com.symetor.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.JHDBManager;
import com.symetor.keyboard.keys.Key;
import com.symetor.mobile.platform.PlatformController;
import com.symetor.standin.StandInServer;

import unnamed.GlobalInfo;

/** 激活: a cloud card without keys shows 待激活; activation sends an SMS code, then checks the code typed on the secure keyboard. */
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
		GlobalInfo.terminalId = "T01";
		HCECardModel card = new HCECardModel();
		card.CARDNO_5A = "6217000000000000009";
		card.APPLY_CARD_TYPE = HCECardModel.APPLY_CARD_HCE;
		card.STATUS = 0;
		HCECardModel.insert(app, card);

		CardDetail detail = Robolectric.buildActivity(CardDetail.class,
				new Intent(app, CardDetail.class).putExtra("cardNo", card.CARDNO_5A)).setup().get();
		idle();
		assertEquals("待激活", ((TextView) detail.findViewById(R.id.card_detail_status)).getText().toString());
		assertEquals("激活", detail.actionButton.getText().toString());
		detail.actionButton.performClick();
		Jihuo jihuo = Robolectric.buildActivity(Jihuo.class, shadowOf(detail).getNextStartedActivity()).setup().visible().get();

		((EditText) jihuo.findViewById(R.id.jihuo_phone)).setText("13800138000");
		jihuo.submitButton.performClick();
		for (int i = 0; i < 200 && jihuo.activationToken == null; i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals("验证码已发送至13800138000", jihuo.statusLabel.getText().toString());

		EditText code = (EditText) jihuo.findViewById(R.id.jihuo_code);
		code.clearFocus();
		code.requestFocus();
		idle();
		for (char c : "123456".toCharArray()) {
			key(String.valueOf(c)).performClick();
		}
		jihuo.findViewById(R.id.jihuo_phone).requestFocus();
		idle();
		assertEquals("123456", jihuo.inputText);
		jihuo.submitButton.performClick();
		for (int i = 0; i < 200 && !jihuo.isFinishing(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(jihuo.isFinishing());
		assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A key of the secure keyboard, which shows in a window of its own. */
	private static Key key(String text) {
		android.widget.PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Key k = board == null ? null : find(board.getContentView(), text);
		if (k != null) {
			return k;
		}
		throw new AssertionError("no key " + text);
	}

	private static Key find(View v, String text) {
		if (v instanceof Key && text.equals(((Key) v).getText())) {
			return (Key) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Key k = find(((ViewGroup) v).getChildAt(i), text);
				if (k != null) {
					return k;
				}
			}
		}
		return null;
	}

	@Before
	@After
	public void noCards() {
		JHDBManager.DBOpenCloseHelper db = new JHDBManager.DBOpenCloseHelper();
		db.openDB(RuntimeEnvironment.getApplication()).execSQL("delete from HCE_CARD_LIST");
		db.closeDB();
	}
}
