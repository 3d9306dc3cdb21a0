/*
 * Initialises PlatformController and GlobalInfo, applies four HCE cards and opens the first row of
 * MyCard. From the CardDetail screen it then drives three functions in turn: the balance query
 * intent, the paged DPAN list and the credit-card check. Each screen is built from the intent the
 * screen before it queued, read through Robolectric's shadow. noCards clears the HCE cards before
 * and after the test, so the row counts below depend on just these four cards existing.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.applyHceCard;
import static com.symetor.TestSupport.clearHceCards;
import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.shownAlert;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.mobile.platform.PlatformController;
import com.symetor.standin.StandInServer;

import unnamed.GlobalInfo;

/** The functions of 卡片详情: balance query with the card's number, DPAN list in pages, credit-card verification. */
@RunWith(RobolectricTestRunner.class)
public class CardFunctionsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void functionsOpenFromDetail() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Both initialisations come first, ahead of applyHceCard and every screen in the test.
		PlatformController.initConfig(app, null, 0, null);
		GlobalInfo.init(false, app);
		// four cloud cards of accounts at the stand-in bank, the first 张三's (phone 13800000001)
		String dpan = applyHceCard("6217000000000000001", "13800000001", false).getDpan();
		applyHceCard("6217000000000000009", "13800000009", false);
		// This account number has 16 digits, where the others have 19, and it is applied the same
		// way.
		applyHceCard("6227000000000000", "13800000007", false);
		applyHceCard("6217000000000000021", "13800000011", false);
		MyCard myCard = Robolectric.buildActivity(MyCard.class, new Intent(app, MyCard.class)).setup().get();
		((ListView) myCard.findViewById(R.id.mycard_all_list)).performItemClick(null, 0, 0);
		CardDetail detail = Robolectric.buildActivity(CardDetail.class, shadowOf(myCard).getNextStartedActivity()).setup().get();

		detail.findViewById(R.id.card_detail_query).performClick();
		Intent query = shadowOf(detail).getNextStartedActivity();
		assertEquals(CreditQuery.class.getName(), query.getComponent().getClassName());
		// The same DPAN has to come through as both the cardno and the fpan extra.
		assertEquals(dpan, query.getStringExtra("cardno"));
		assertEquals(dpan, query.getStringExtra("fpan"));

		detail.findViewById(R.id.card_detail_dpan).performClick();
		QueryDpanXiuGai dpans = Robolectric.buildActivity(QueryDpanXiuGai.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		ListView list = (ListView) dpans.findViewById(R.id.query_dpan_list);
		until(() -> list.getAdapter() != null);
		// until waits for the adapter to be set, because the list fills later. The first page
		// shows three rows. One click of more brings the count to four and hides the button, since
		// no rows are left.
		assertEquals(3, list.getAdapter().getCount());
		dpans.findViewById(R.id.query_dpan_more).performClick();
		assertEquals(4, list.getAdapter().getCount());
		assertEquals(View.GONE, dpans.findViewById(R.id.query_dpan_more).getVisibility());

		detail.findViewById(R.id.card_detail_credit).performClick();
		CreditCard credit = Robolectric.buildActivity(CreditCard.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals(dpan, text(credit, R.id.credit_card_no));
		// 张三's phone at the stand-in bank
		type(credit, R.id.credit_card_phone, "13800000001");
		credit.findViewById(R.id.credit_card_submit).performClick();
		// shownAlert gives the alert shown after submit. Pressing its positive button and then
		// idling the looper lets CreditCard finish.
		AlertDialog done = shownAlert();
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(credit.isFinishing());
	}

	@Before
	@After
	public void noCards() {
		clearHceCards();
	}
}
