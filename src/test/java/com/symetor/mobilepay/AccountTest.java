/*
 * Checks the Account screen with no cards and then with one. With no HCE card, its empty view is
 * visible. Then one card is applied and given a remark through CardDetail's popup. It is made the
 * default card and pays at a POS. The same Account activity is then paused and resumed. After
 * that, the card list must hold one row with the remark, the DPAN and a balance, and the first
 * record must carry today's date. noCards clears the cards before and after the test, and the
 * count of one row depends on that.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.applyHceCard;
import static com.symetor.TestSupport.clearHceCards;
import static com.symetor.TestSupport.posPay;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.symetor.hce.YunpayHBFactory;
import com.symetor.standin.StandInServer;

/** 账户余额: the balance and last trade date of each card on the phone; an empty page without cards. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void showsEachCardsBalance() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The controller is kept so that this same Account instance can be paused and resumed
		// later, rather than building a new one.
		ActivityController<Account> controller = Robolectric.buildActivity(Account.class, new Intent(app, Account.class)).setup();
		Account account = controller.get();
		assertEquals(View.VISIBLE, account.findViewById(R.id.account_empty).getVisibility());

		// 王五's cloud card, named 工资卡 in its 卡片详情, pays once at a POS terminal
		String dpan = applyHceCard("6217000000000000005", "13800000005", false).getDpan();
		CardDetail detail = Robolectric.buildActivity(CardDetail.class, new Intent(app, CardDetail.class).putExtra("cardNo", dpan)).setup().get();
		detail.remarkView.performClick();
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.card_detail_popup_input)).setText("工资卡");
		popup.findViewById(R.id.card_detail_popup_ok).performClick();
		// The card is made the default before posPay(100), so the payment below is meant for it.
		// setDefaultPayCard has to return true here.
		assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(dpan));
		posPay(100);
		// Pause then resume on the same controller. The checks that follow expect the empty view
		// gone and one card listed, which was not the case at setup.
		controller.pause().resume();

		assertEquals(View.GONE, account.findViewById(R.id.account_empty).getVisibility());
		ListView cards = (ListView) account.findViewById(R.id.account_card_list);
		assertEquals(1, cards.getAdapter().getCount());
		// the balance is the bank's
		until(() -> cards.getAdapter().getItem(0).toString().matches("工资卡 " + dpan + " \\d+\\.\\d{2}"));
		ListView records = (ListView) account.findViewById(R.id.account_record_list);
		// The date is formatted as yyyyMMdd, eight digits. That is the form the first record row
		// must carry after the remark and the DPAN.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertTrue(records.getAdapter().getItem(0).toString().startsWith("工资卡 " + dpan + " " + today));
	}

	/** The HCE card database outlives one test in this JVM: start and leave it without cards. */
	@Before
	@After
	public void noCards() {
		clearHceCards();
	}
}
