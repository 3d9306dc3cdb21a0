/*
 * Opens CitySelectActivity from XinLifeActivity's subtitle and filters the list by typing bei. It
 * picks the single city left and passes the result back by hand with receiveResult, because
 * Robolectric does not deliver it. It then checks that the subtitle and the XinLife list show that
 * city, and that a row opens XinLifeDetail with its text. No server is started in this class.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 信生活 → 选择城市: typing filters the cities by spelling or name; the tapped city is handed back. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

	@Test
	public void searchAndPick() throws Exception {
		XinLifeActivity life = Robolectric.buildActivity(XinLifeActivity.class).setup().get();
		life.findViewById(R.id.subtitle).performClick();
		Intent started = shadowOf(life).getNextStartedActivity();
		CitySelectActivity screen = Robolectric.buildActivity(CitySelectActivity.class, started).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.city_list);
		// The full count is kept so that until can wait for the filter to change it. After
		// filtering, exactly one city is left.
		int all = list.getAdapter().getCount();
		type(screen, R.id.city_search, "bei");
		until(() -> list.getAdapter().getCount() != all);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The same started intent is passed back, so the life screen gets the result of that
		// request with the screen's own code and data.
		shadowOf(life).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertEquals("北京", text(life, R.id.subtitle));
		// the chosen city's items; a row opens its detail
		ListView items = (ListView) life.findViewById(R.id.xinlife_list);
		assertEquals(2, items.getAdapter().getCount());
		// Row 1 is the second of the city's two items. The click below uses position 1 and id 1
		// for that same row.
		assertEquals("首都机场贵宾厅", items.getAdapter().getItem(1));
		items.performItemClick(null, 1, 1);
		Intent detail = shadowOf(life).getNextStartedActivity();
		XinLifeDetail shown = Robolectric.buildActivity(XinLifeDetail.class, detail).setup().get();
		assertEquals("持卡人凭卡免费使用首都机场贵宾厅一次。", text(shown, R.id.xinlife_content));
	}
}
