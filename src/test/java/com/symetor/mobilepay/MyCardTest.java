/*
 * Applies two cloud cards, makes the second one the default, and opens the card list screen. It
 * checks the all-cards list, then switches to the cloud tab and checks that the default card comes
 * first with its suffix and that the count line shows both cards. Last, it checks that the add
 * button starts the card application screen.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.applyHceCard;
import static com.symetor.TestSupport.clearHceCards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import com.symetor.hce.YunpayHBFactory;
import com.symetor.standin.StandInServer;

/** 我的卡片: the cloud cards in their tab, the default card first; add opens the card application. */
@RunWith(RobolectricTestRunner.class)
public class MyCardTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void tabsListCardsDefaultFirst() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		applyHceCard("6227001234567890", false);
		// Applied second yet made the default, so its place at the top of the list comes from
		// being the default, not from the order it was applied in.
		String second = applyHceCard("6217000000000000013", false).getDpan();
		assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(second));

		MyCard myCard = Robolectric.buildActivity(MyCard.class, new Intent(app, MyCard.class)).setup().get();
		ListView all = (ListView) myCard.findViewById(R.id.mycard_all_list);
		assertEquals(2, all.getAdapter().getCount());
		// With cards present, the empty view is hidden.
		assertEquals(View.GONE, myCard.findViewById(R.id.mycard_empty).getVisibility());

		myCard.findViewById(R.id.mycard_tab_hce).performClick();
		assertEquals(View.VISIBLE, myCard.findViewById(R.id.mycard_hce_layout).getVisibility());
		// The cloud tab hides the all-cards list and shows its own layout in its place.
		assertEquals(View.GONE, all.getVisibility());
		ListView hce = (ListView) myCard.findViewById(R.id.mycard_hce_list);
		assertEquals(second + " 默认", text(hce, 0));
		assertEquals("共2张", ((TextView) myCard.findViewById(R.id.mycard_hce_count)).getText().toString());

		myCard.findViewById(R.id.mycard_add).performClick();
		assertEquals("com.symetor.hce.PBOCHCE.Activity.ApplyNewCardHCEActivity",
				shadowOf(myCard).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Builds the row's view from the adapter with no view to reuse; the row view must itself be a
	 * TextView.
	 */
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
