package com.symetor.mobilepay;

import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 选择城市: typing filters the cities by spelling or name; the tapped city is handed back. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

	@Test
	public void searchAndPick() throws Exception {
		CitySelectActivity screen = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.city_list);
		int all = list.getAdapter().getCount();
		type(screen, R.id.city_search, "bei");
		until(() -> list.getAdapter().getCount() != all);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("北京", shadowOf(screen).getResultIntent().getStringExtra("city"));
	}
}
