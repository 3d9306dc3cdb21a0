/*
 * Opens ZhuanZhangHangnei from ZhuanZhang's hangnei button and waits for the payees from the
 * server to reach payeeList. It then checks that next refuses to go on without a payee. Once a
 * payee is picked from the dialog and a remark typed, next must start ZhuanZhangConfirm with the
 * payee account and remark.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.symetor.standin.StandInServer;

import unnamed.TransferContactStore;

/** 行内转账 from the transfer page: pick the payee, enter amount and remark, next opens the confirm page. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanZhangHangneiTest {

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
	public void pickPayeeThenNextOpensConfirm() throws Exception {
		ZhuanZhang transfer = Robolectric.buildActivity(ZhuanZhang.class,
				new Intent(RuntimeEnvironment.getApplication(), ZhuanZhang.class)).setup().get();
		transfer.findViewById(R.id.zhuanzhang_hangnei).performClick();
		ZhuanZhangHangnei hangnei = Robolectric.buildActivity(ZhuanZhangHangnei.class,
				shadowOf(transfer).getNextStartedActivity()).setup().get();
		// the payees come from the bank's reply for the user
		until(() -> hangnei.payeeList.contains("王五 6217000000000000005"));

		type(hangnei, R.id.zhuanzhang_hangnei_amount, "8");
		hangnei.findViewById(R.id.zhuanzhang_hangnei_next).performClick();
		// An amount alone is not enough: without a payee, next shows this toast.
		assertEquals("请选择收款人", ShadowToast.getTextOfLatestToast());

		hangnei.findViewById(R.id.zhuanzhang_hangnei_payee).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The index is taken from payeeList, so the dialog's items are expected in payeeList
		// order.
		shadowOf(dialog).clickOnItem(hangnei.payeeList.indexOf("王五 6217000000000000005"));
		// The picked entry, name and account together, becomes the payee button's text.
		assertEquals("王五 6217000000000000005", ((Button) hangnei.findViewById(R.id.zhuanzhang_hangnei_payee)).getText().toString());
		type(hangnei, R.id.zhuanzhang_hangnei_remark, "房租");
		hangnei.findViewById(R.id.zhuanzhang_hangnei_next).performClick();
		Intent next = shadowOf(hangnei).getNextStartedActivity();
		assertEquals(ZhuanZhangConfirm.class.getName(), next.getComponent().getClassName());
		// From the entry 王五 6217000000000000005, only the account number is passed on as
		// payeeAccount; the remark goes as remark.
		assertEquals("6217000000000000005", next.getStringExtra("payeeAccount"));
		assertEquals("房租", next.getStringExtra("remark"));
	}
}
