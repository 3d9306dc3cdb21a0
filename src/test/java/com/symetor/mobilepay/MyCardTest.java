package com.symetor.mobilepay;

import static com.symetor.TestSupport.clearHceCards;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.standin.StandInServer;

import unnamed.TransferContact;
import unnamed.TransferContactStore;

/** 我的卡片: cloud cards and bank cards in tabs, the default card first; add opens the card application. */
@RunWith(RobolectricTestRunner.class)
public class MyCardTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void tabsListCardsDefaultFirst() {
		Application app = RuntimeEnvironment.getApplication();
		for (String no : new String[] { "6217000000000000001", "6217000000000000002" }) {
			HCECardModel card = new HCECardModel();
			card.CARDNO_5A = no;
			card.APPLY_CARD_TYPE = HCECardModel.APPLY_CARD_HCE;
			HCECardModel.insert(app, card);
		}
		YunpayHBApp.mInstance.setDefaultPayNum("6217000000000000002");
		TransferContact bankCard = new TransferContact();
		bankCard.cardNo = "6227 0000 0000 0000";
		bankCard.cardName = "龙卡";
		TransferContactStore.normalCardList.add(bankCard);

		MyCard myCard = Robolectric.buildActivity(MyCard.class, new Intent(app, MyCard.class)).setup().get();
		ListView all = (ListView) myCard.findViewById(R.id.mycard_all_list);
		assertEquals(3, all.getAdapter().getCount());
		assertEquals(View.GONE, myCard.findViewById(R.id.mycard_empty).getVisibility());

		myCard.findViewById(R.id.mycard_tab_hce).performClick();
		assertEquals(View.VISIBLE, myCard.findViewById(R.id.mycard_hce_layout).getVisibility());
		assertEquals(View.GONE, all.getVisibility());
		ListView hce = (ListView) myCard.findViewById(R.id.mycard_hce_list);
		assertEquals("6217000000000000002 默认", text(hce, 0));
		assertEquals("共2张", ((TextView) myCard.findViewById(R.id.mycard_hce_count)).getText().toString());

		myCard.findViewById(R.id.mycard_tab_normal).performClick();
		ListView normal = (ListView) myCard.findViewById(R.id.mycard_normal_list);
		assertEquals("6227 0000 0000 0000(龙卡)", text(normal, 0));

		myCard.findViewById(R.id.mycard_add).performClick();
		assertEquals("com.symetor.hce.PBOCHCE.Activity.ApplyNewCardHCEActivity",
				shadowOf(myCard).getNextStartedActivity().getComponent().getClassName());
	}

	private static String text(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	/** The HCE card database outlives one test in this JVM: start and leave it without cards. */
	@Before
	@After
	public void noCards() {
		clearHceCards();
	}
}
