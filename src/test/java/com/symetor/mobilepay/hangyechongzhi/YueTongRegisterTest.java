/*
 * Builds YueTongRegister straight from an Intent, with no card or NFC involved. The test checks
 * that the hint extra is shown as given, that the next button is tied to the agreement box, and
 * that the code button turns into a countdown.
 */
package com.symetor.mobilepay.hangyechongzhi;

import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.mobilepay.R;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.standin.StandInServer;

/** 粤通卡注册: the hint from the platform, agreeing enables the next step, asking for a code starts the countdown. */
@RunWith(RobolectricTestRunner.class)
public class YueTongRegisterTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void agreeThenAskForCode() {
		Application app = RuntimeEnvironment.getApplication();
		HangYeAppInfo info = new HangYeAppInfo();
		info.hangyeName = "粤通卡";
		// Of these extras, the test checks only hint.
		Intent intent = new Intent(app, YueTongRegister.class).putExtra("hangYeInfo", info).putExtra("hint", "该卡未注册，请先注册")
				.putExtra("hangyecardno", "44010000000000123456").putExtra("phoneno", "13800000000").putExtra("paycardno", "6217000000000000001")
				.putExtra("amt", "50").putExtra("tx_log_no", "140327000042").putExtra("brh_no", "440000000");
		YueTongRegister register = Robolectric.buildActivity(YueTongRegister.class, intent).setup().get();
		assertEquals("该卡未注册，请先注册", text(register, R.id.yuetong_tip));
		Button next = (Button) register.findViewById(R.id.yuetong_next);
		// Before the box is ticked, the next button is disabled; calling setChecked alone enables
		// it, without a click on the box.
		assertFalse(next.isEnabled());
		((CheckBox) register.findViewById(R.id.yuetong_agree)).setChecked(true);
		assertTrue(next.isEnabled());
		register.findViewById(R.id.yuetong_getcode).performClick();
		// Idling the main looper runs the work the click posted, so the button then shows the
		// first countdown label, 60 seconds.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("60秒后重新获取", ((Button) register.findViewById(R.id.yuetong_getcode)).getText().toString());
	}
}
