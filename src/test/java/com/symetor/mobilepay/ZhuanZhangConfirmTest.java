package com.symetor.mobilepay;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.nextStarted;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.standin.StandInServer;

import unnamed.TransferContact;
import unnamed.TransferContactStore;

/** 转账: the confirm page takes the PIN on the secure keyboard, sends the transfer, and shows the result. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanZhangConfirmTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	/** The payees are kept in a static store that outlives one test in this JVM: leave it empty. */
	@After
	public void noPayees() {
		TransferContactStore.contacts.clear();
	}

	@Test
	public void pinThenTransferShowsResult() throws Exception {
		TransferContactStore.contacts.clear();
		TransferContact payee = new TransferContact();
		payee.cardNo = "6227000000000000002";
		payee.cardName = "李四";
		TransferContactStore.contacts.put(payee.cardNo, payee);
		ZhuanZhang transfer = Robolectric.buildActivity(ZhuanZhang.class,
				new Intent(RuntimeEnvironment.getApplication(), ZhuanZhang.class)).setup().get();
		type(transfer, R.id.zhuanzhang_amount, "20.5");
		transfer.findViewById(R.id.zhuanzhang_next).performClick();

		ZhuanZhangConfirm confirm = Robolectric.buildActivity(ZhuanZhangConfirm.class,
				shadowOf(transfer).getNextStartedActivity()).setup().visible().get();
		assertEquals("转账金额：20.50元", text(confirm, R.id.zhuanzhang_confirm_amount));
		EditText pin = (EditText) confirm.findViewById(R.id.zhuanzhang_confirm_pin);
		keyIn(pin, "1234");
		pin.clearFocus();
		idle();
		confirm.findViewById(R.id.zhuanzhang_confirm_submit).performClick();
		Intent next = nextStarted(confirm);
		assertEquals(ZhuanZhangOK.class.getName(), next.getComponent().getClassName());

		ZhuanZhangOK ok = Robolectric.buildActivity(ZhuanZhangOK.class, next).setup().get();
		assertEquals("收款人：李四", text(ok, R.id.zhuanzhang_ok_name));
		assertEquals("转账金额：20.50元", text(ok, R.id.zhuanzhang_ok_amount));
		ok.findViewById(R.id.zhuanzhang_ok_button).performClick();
		assertTrue(ok.isFinishing());
	}
}
