package com.symetor.mobilepay;

import static com.symetor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.symetor.standin.StandInServer;

import unnamed.TransferContact;
import unnamed.TransferContactStore;

/** 转账: pick a payee card, enter an amount, next goes to the confirm page with both. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanZhangTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void nextNeedsAnAmountThenOpensConfirm() {
		TransferContact payee = new TransferContact();
		payee.cardNo = "6227000000000000001";
		payee.cardName = "张三";
		TransferContactStore.contacts.put(payee.cardNo, payee);
		ZhuanZhang transfer = Robolectric.buildActivity(ZhuanZhang.class,
				new Intent(RuntimeEnvironment.getApplication(), ZhuanZhang.class)).setup().get();

		transfer.findViewById(R.id.zhuanzhang_next).performClick();
		assertEquals("请输入转账金额", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(transfer).getNextStartedActivity());

		type(transfer, R.id.zhuanzhang_amount, "100.50");
		transfer.findViewById(R.id.zhuanzhang_next).performClick();
		Intent next = shadowOf(transfer).getNextStartedActivity();
		assertEquals(ZhuanZhangConfirm.class.getName(), next.getComponent().getClassName());
		assertEquals("张三", next.getStringExtra("payeeName"));
		assertEquals("6227000000000000001", next.getStringExtra("payeeAccount"));
		assertEquals("100.50", next.getStringExtra("amount"));
	}
}
