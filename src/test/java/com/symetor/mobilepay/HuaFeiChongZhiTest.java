/*
 * Walks a phone top-up through three screens, each built from the intent the one before it
 * started. The form takes a phone number and an amount picked from a popup list. The confirm
 * screen takes the PIN and submits. The OK screen shows the number and amount. A default cloud
 * card is set before the form opens, and the cards are cleared after the test. A second form built
 * from the same opening intent then offers the number in its phone list.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.clearHceCards;
import static com.symetor.TestSupport.applyHceCard;
import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.nextStarted;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.symetor.hce.YunpayHBFactory;
import com.symetor.standin.StandInServer;

/** 话费充值 from the side menu: number and amount, PIN on the secure keyboard, the order goes to the bank, the result shows. */
@RunWith(RobolectricTestRunner.class)
public class HuaFeiChongZhiTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void noCards() {
		// Cards left behind would change which card later tests in this JVM see as the default.
		clearHceCards();
	}

	@Test
	public void topUpPhoneThenNumberIsOffered() throws Exception {
		// paid from the default card: 张三's cloud card, PIN 123456 at the stand-in bank
		assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(applyHceCard("6217000000000000001", "13800000001", false).getDpan()));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), HuaFeiChongZhi.class).putExtra("intentTag", "intentContent");
		HuaFeiChongZhi form = Robolectric.buildActivity(HuaFeiChongZhi.class, open).setup().visible().get();
		type(form, R.id.huafei_phone, "13800001234");
		form.findViewById(R.id.huafei_next).performClick();
		// Clicking next with no amount chosen is refused with a toast.
		assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.huafei_amount).performClick();
		PopupWindow amounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) amounts.getContentView()).performItemClick(null, 1, 1);
		assertEquals("50", ((Button) form.findViewById(R.id.huafei_amount)).getText().toString());
		form.findViewById(R.id.huafei_next).performClick();

		HuaFeiChongZhiConfirm confirm = Robolectric.buildActivity(HuaFeiChongZhiConfirm.class,
				shadowOf(form).getNextStartedActivity()).setup().visible().get();
		EditText pin = (EditText) confirm.findViewById(R.id.huafei_confirm_pin);
		keyIn(pin, "123456");
		pin.clearFocus();
		// Runs the work the focus change posted before submit is clicked.
		idle();
		confirm.findViewById(R.id.huafei_confirm_submit).performClick();
		Intent next = nextStarted(confirm);
		HuaFeiChongZhiOK ok = Robolectric.buildActivity(HuaFeiChongZhiOK.class, next).setup().get();
		assertEquals("充值号码：13800001234", text(ok, R.id.huafei_ok_phone));
		assertEquals("充值金额：50元", text(ok, R.id.huafei_ok_amount));
		ok.findViewById(R.id.huafei_ok_button).performClick();
		assertTrue(ok.isFinishing());

		// the number topped up is offered next time
		HuaFeiChongZhi again = Robolectric.buildActivity(HuaFeiChongZhi.class, open).setup().get();
		// The list belongs to a new instance, so the number must have been kept beyond the first
		// form.
		assertEquals("13800001234", again.phoneList.get(0));
	}
}
