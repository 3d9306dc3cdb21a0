package com.symetor.mobilepay;

import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.symetor.standin.StandInServer;

import unnamed.TransferContactStore;

/** 转账: pick a payee card, enter an amount, next goes to the confirm page with both. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanZhangTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	/** The payees the bank keeps for the user, as 行内转账 loads them into the payee store. */
	static void loadPayees() throws Exception {
		ZhuanZhangHangnei hangnei = Robolectric.buildActivity(ZhuanZhangHangnei.class,
				new Intent(RuntimeEnvironment.getApplication(), ZhuanZhangHangnei.class)).setup().get();
		until(() -> hangnei.payeeList != null && hangnei.payeeList.size() == 2);
	}

	/** The payees are kept in a static store that outlives one test in this JVM: leave it empty. */
	@After
	public void noPayees() {
		TransferContactStore.contacts.clear();
	}

	@Test
	public void nextNeedsAnAmountThenOpensConfirm() throws Exception {
		loadPayees();
		ZhuanZhang transfer = Robolectric.buildActivity(ZhuanZhang.class,
				new Intent(RuntimeEnvironment.getApplication(), ZhuanZhang.class)).setup().get();
		Spinner payees = (Spinner) transfer.findViewById(R.id.zhuanzhang_payee);
		payees.setSelection(((ArrayAdapter<String>) payees.getAdapter()).getPosition("6227000000000000002"));

		transfer.findViewById(R.id.zhuanzhang_next).performClick();
		assertEquals("请输入转账金额", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(transfer).getNextStartedActivity());

		type(transfer, R.id.zhuanzhang_amount, "100.50");
		transfer.findViewById(R.id.zhuanzhang_next).performClick();
		Intent next = shadowOf(transfer).getNextStartedActivity();
		assertEquals(ZhuanZhangConfirm.class.getName(), next.getComponent().getClassName());
		assertEquals("李四", next.getStringExtra("payeeName"));
		assertEquals("6227000000000000002", next.getStringExtra("payeeAccount"));
		assertEquals("100.50", next.getStringExtra("amount"));
	}
}
