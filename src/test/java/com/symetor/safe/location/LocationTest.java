/*
 * Feeds a fixed position through the location.fix system property and checks where it ends up. One
 * place is the city shown on XinLifeActivity after MobilePay starts with HomeService bound. The
 * other is the coordinates that mapService broadcasts. The property is set before each test and
 * cleared after it. GlobalInfo.city is reset so that a city left by an earlier test cannot make
 * the first test pass.
 */
package com.symetor.safe.location;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.symetor.mobilepay.HomeService;
import com.symetor.mobilepay.MobilePay;
import com.symetor.mobilepay.R;
import com.symetor.mobilepay.XinLifeActivity;
import com.symetor.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.GlobalInfo;

/** The phone's position (the location stand-in's setting) reaches home's city and mapService's broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Before
	public void phoneInShanghai() {
		// As the assertions read this value, the first field comes back as weidu, the second as
		// jingdu, and the third is the city name.
		System.setProperty("location.fix", "31.2304,121.4737,上海市");
		GlobalInfo.city = null;
	}

	@After
	public void noPosition() {
		System.clearProperty("location.fix");
	}

	@Test
	public void homeFixGivesTheCityOfXinLife() {
		// as the system does: home's bound service hands its binder to the connection
		Intent service = new Intent(RuntimeEnvironment.getApplication(), HomeService.class);
		// Robolectric does not bind services on its own. Registering HomeService's binder under
		// its component lets MobilePay's bind call receive it.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service.getComponent(),
				Robolectric.setupService(HomeService.class).onBind(service));
		Robolectric.buildActivity(MobilePay.class).setup();
		// Runs the work queued by MobilePay's start, so the city is in place before
		// XinLifeActivity is built.
		idle();
		XinLifeActivity life = Robolectric.buildActivity(XinLifeActivity.class).setup().get();
		assertEquals("上海市", text(life, R.id.subtitle));
		// the located city lists the items of 上海, as the city picker names it
		assertEquals("外滩餐厅八折", ((ListView) life.findViewById(R.id.xinlife_list)).getAdapter().getItem(0));
		// Exactly two items are listed for that city.
		assertEquals(2, ((ListView) life.findViewById(R.id.xinlife_list)).getAdapter().getCount());
	}

	@Test
	public void mapServiceBroadcastsTheFix() {
		Robolectric.buildService(mapService.class).create();
		idle();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast is taken, since earlier ones from the same run may also be in the
		// list.
		Intent fix = sent.get(sent.size() - 1);
		assertEquals("MAP_LOCATION_ACTIOIN", fix.getAction());
		// The doubles are compared with a tolerance of 1e-9.
		assertEquals(121.4737, fix.getDoubleExtra("jingdu", 0), 1e-9);
		assertEquals(31.2304, fix.getDoubleExtra("weidu", 0), 1e-9);
	}
}
