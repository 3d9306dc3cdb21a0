/*
 * Opens the credit query screen with the card number in two forms, waits for the masked card view
 * to fill, and then checks the mask and that the latest dialog has closed.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.symetor.standin.StandInServer;

/** 信用卡查询: the card is read through the screen's card channel and the answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class CreditQueryTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once for the class, before any screen is built, so the screen's requests get an
		// answer.
		StandInServer.start();
	}

	@Test
	public void queryShowsCard() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// "cardno" carries the spaced number as shown to the user, and "fpan" carries the same
		// digits without spaces.
		Intent intent = new Intent(app, CreditQuery.class).putExtra("cardno", "6227 0012 3456 7890").putExtra("fpan", "6227001234567890");
		CreditQuery screen = Robolectric.buildActivity(CreditQuery.class, intent).setup().get();
		TextView masked = (TextView) screen.findViewById(R.id.credit_masked_card);
		until(() -> masked.getText().length() != 0);
		// Runs the work posted to the main thread after the text was set, so the dialog's state is
		// settled before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		// The 16 digits keep their first six, 622700, and their last four, 7890, with six stars
		// between them.
		assertEquals("622700******7890", masked.getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
