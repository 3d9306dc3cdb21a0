package com.symetor.mobilepay;

import static com.symetor.TestSupport.clearHceCards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
import org.robolectric.android.controller.ActivityController;

import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.standin.StandInServer;

/** 账户余额: the balance and last trade date of each card on the phone; an empty page without cards. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void showsEachCardsBalance() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<Account> controller = Robolectric.buildActivity(Account.class, new Intent(app, Account.class)).setup();
		Account account = controller.get();
		assertEquals(View.VISIBLE, account.findViewById(R.id.account_empty).getVisibility());

		HCECardModel card = new HCECardModel();
		card.CARDNO_5A = "6217000000000000001";
		card.APPLY_CARD_TYPE = HCECardModel.APPLY_CARD_HCE;
		card.Acc_NickName = "工资卡";
		card.Acc_Amount = "1234.50";
		card.RECENT_TRADE_DATE = "20261201";
		assertTrue(HCECardModel.insert(app, card));
		controller.pause().resume();

		assertEquals(View.GONE, account.findViewById(R.id.account_empty).getVisibility());
		ListView cards = (ListView) account.findViewById(R.id.account_card_list);
		assertEquals(1, cards.getAdapter().getCount());
		assertEquals("工资卡 6217000000000000001 1234.50", cards.getAdapter().getItem(0).toString());
		ListView records = (ListView) account.findViewById(R.id.account_record_list);
		assertEquals("工资卡 6217000000000000001 20261201", records.getAdapter().getItem(0).toString());
	}

	/** The HCE card database outlives one test in this JVM: start and leave it without cards. */
	@Before
	@After
	public void noCards() {
		clearHceCards();
	}
}
