package com.symetor.safe.phone;

import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.symetor.standin.StandInServer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone-number service: a lookup hands the number's record to the handler and to PhoneManager. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLookupTest {

	@Test
	public void lookupReturnsTheNumbersRecord() throws Exception {
		StandInServer.start();
		// A one-element array lets the handler store the message from inside the anonymous class.
		Message[] got = new Message[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A copy is kept because the looper recycles a message once handleMessage returns.
				got[0] = Message.obtain(msg);
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", PhoneManager.getPhone("+86 138-1234-5678"));
		// The 7 comes back as the message's what, which is how the reply is matched to this
		// request.
		new Net_Walk(handler, params, 7, true).start();
		until(() -> got[0] != null);
		assertEquals(7, got[0].what);
		assertEquals(PhoneManager.SUCCESS, got[0].arg1);
		PhoneManager phone = PhoneManager.getPhomeManager();
		assertEquals("0", phone.getErrorcode());
		assertEquals(PhoneManager.protectMobileNo("13812345678"), phone.getProtectmobile());
		// 138****5678 keeps the first three and last four digits of 13812345678.
		assertEquals("138****5678", phone.getProtectmobile());
		// The encrypted number must be 32 uppercase hex characters.
		assertTrue(phone.getCryptymobile().matches("[0-9A-F]{32}"));
		assertEquals(1, phone.getResultData().size());
	}
}
