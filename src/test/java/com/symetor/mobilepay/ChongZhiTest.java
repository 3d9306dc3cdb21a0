/*
 * Applies one HCE card, opens Account and taps its first card row to reach ChongZhi, then checks
 * the amount limit and the result screen. An amount of 2000 gets the 1000 yuan limit message in
 * the status line. An amount of 200 starts ChongZhiOK, which carries the card number and the
 * amount, and its button finishes it. noCards clears the cards after the test so the next one
 * starts without this card.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.applyHceCard;
import static com.symetor.TestSupport.clearHceCards;
import static com.symetor.TestSupport.nextStarted;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.standin.StandInServer;

/** 电子现金圈存 from the balance page: pick a card, enter the amount, the load goes to the bank, the result shows. */
@RunWith(RobolectricTestRunner.class)
public class ChongZhiTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void pickCardLoadAmountShowsResult() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// 王五's cloud card
		String dpan = applyHceCard("6217000000000000005", "13800000005", false).getDpan();
		Account account = Robolectric.buildActivity(Account.class, new Intent(app, Account.class)).setup().get();
		ListView cards = (ListView) account.findViewById(R.id.account_card_list);
		// Position 0 relies on the card just applied being the first row of the Account list.
		cards.performItemClick(null, 0, 0);

		ChongZhi load = Robolectric.buildActivity(ChongZhi.class, shadowOf(account).getNextStartedActivity()).setup().get();
		assertEquals(dpan, text(load, R.id.chongzhi_classic_card));
		type(load, R.id.chongzhi_classic_amount, "2000");
		load.findViewById(R.id.chongzhi_classic_submit).performClick();
		// 2000 is over the 1000 yuan cap, so the status line shows the limit message. The 200
		// typed next is under the cap.
		assertEquals("请输入圈存金额，不能超过1000元", text(load, R.id.chongzhi_classic_status));
		type(load, R.id.chongzhi_classic_amount, "200");
		load.findViewById(R.id.chongzhi_classic_submit).performClick();
		// The second submit, with 200, has to start ChongZhiOK. Its intent is taken here and the
		// screen is built from it below.
		Intent next = nextStarted(load);
		assertEquals(ChongZhiOK.class.getName(), next.getComponent().getClassName());

		ChongZhiOK ok = Robolectric.buildActivity(ChongZhiOK.class, next).setup().get();
		assertEquals("卡号：" + dpan, text(ok, R.id.chongzhi_ok_card));
		// The amount is shown as typed, 200 followed by 元, with no decimals.
		assertEquals("圈存金额：200元", text(ok, R.id.chongzhi_ok_amount));
		ok.findViewById(R.id.chongzhi_ok_button).performClick();
		assertTrue(ok.isFinishing());
	}

	/** The HCE card database outlives one test in this JVM: leave it without cards. */
	@After
	public void noCards() {
		clearHceCards();
	}
}
