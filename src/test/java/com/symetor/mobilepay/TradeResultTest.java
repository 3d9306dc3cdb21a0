/*
 * Builds TradeResult from an intent carrying DpanNo and FpanNo, then checks the details text and
 * that the confirm button finishes the activity.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.standin.StandInServer;

/** The result page NewCard2 opens after issuing a card shows both card numbers; 完成 closes it. */
@RunWith(RobolectricTestRunner.class)
public class TradeResultTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void showsIssuedNumbersAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeResult.class)
				.putExtra("DpanNo", "6227001111222233").putExtra("FpanNo", "6227001234567890");
		TradeResult result = Robolectric.buildActivity(TradeResult.class, intent).setup().get();
		// FpanNo is shown first as 卡号 and DpanNo second as 设备卡号, one per line, whatever order the
		// extras were put in.
		assertEquals("卡号：6227001234567890\n设备卡号：6227001111222233",
				text(result, R.id.trade_result_details));
		// trade_result_confirm is the 完成 button; clicking it finishes the page.
		result.findViewById(R.id.trade_result_confirm).performClick();
		assertTrue(result.isFinishing());
	}
}
