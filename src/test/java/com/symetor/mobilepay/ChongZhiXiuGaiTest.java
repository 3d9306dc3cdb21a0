/*
 * Drives ChongZhiXiuGai with a PbocCard handed over by tap, under the ShadowHeldCardIsoDep shadow.
 * Submit stays disabled until a card has been read. The helper load then enters 100 yuan and a
 * PIN, submits, and returns the alert text. A wrong PIN is refused, the right PIN loads and
 * reports the new balance, and a card already near the limit is refused. After each test,
 * takeTheCardAway clears the shadow's static card.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.shownAlert;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.symetor.nfc_activity.ShadowHeldCardIsoDep;
import com.symetor.standin.PbocCard;
import com.symetor.standin.StandInServer;

/** 卡片圈存: the card tapped, amount and PIN on the secure keyboard, the bank's answer, its script written to the card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class ChongZhiXiuGaiTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void takeTheCardAway() {
		// card is a static field, so without this reset it would carry over to later tests in the
		// same JVM that use this shadow.
		ShadowHeldCardIsoDep.card = null;
	}

	@Test
	public void wrongPinIsRefusedRightPinWritesTheCard() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// NFC is switched on before the activity is built.
		nfcOn();
		Intent intent = new Intent(app, ChongZhiXiuGai.class).putExtra("intentTag", "intentContent");
		ActivityController<ChongZhiXiuGai> controller = Robolectric.buildActivity(ChongZhiXiuGai.class, intent).setup();
		ChongZhiXiuGai load = controller.get();
		assertFalse(load.findViewById(R.id.chongzhi_submit).isEnabled());
		// The last argument is the balance in fen: 1000 is 10.00 yuan, and after a 100 yuan load
		// the alert reports 110.00. The second card's 95000 fen plus 10000 makes 105000, which is
		// over 100000.
		tap(controller, new PbocCard("A000000333010101", "6217000000000000001", "ZHANG/SAN", 1000));
		assertEquals("卡号：6217000000000000001", text(load, R.id.chongzhi_status));
		assertTrue(load.findViewById(R.id.chongzhi_submit).isEnabled());

		assertEquals("密码错误", load(load, "111111"));
		assertEquals("已向卡号6217000000000000001圈存100元，电子现金余额：110.00元", load(load, "123456"));

		// 950 yuan on the card: 100 more would pass the 1000 yuan the balance may reach
		tap(controller, new PbocCard("A000000333010101", "6217000000000000001", "ZHANG/SAN", 95000));
		assertEquals("请输入圈存金额，不能超过1000元", load(load, "123456"));
	}

	/** 100 yuan with the PIN; gives the answer's text. */
	private static String load(ChongZhiXiuGai load, String pin) throws Exception {
		type(load, R.id.chongzhi_amount, "100");
		EditText field = (EditText) load.findViewById(R.id.chongzhi_pin);
		// The field is cleared first because the same field still holds the PIN from the previous
		// call.
		field.setText("");
		keyIn(field, pin);
		// Focus leaves the PIN field, and the looper idles, before submit is clicked.
		load.findViewById(R.id.chongzhi_amount).requestFocus();
		idle();
		load.findViewById(R.id.chongzhi_submit).performClick();
		// Submit is disabled before a card is read and enabled again afterwards. until waits for
		// it to be enabled before the alert is read.
		until(() -> load.findViewById(R.id.chongzhi_submit).isEnabled());
		AlertDialog shown = shownAlert();
		String result = text(shown, android.R.id.message);
		// Pressing the positive button and idling closes this alert before the next call looks for
		// its own.
		shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return result;
	}
}
