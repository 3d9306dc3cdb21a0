package com.symetor.mobilepay;

import static com.symetor.TestSupport.clearHceCards;
import static com.symetor.TestSupport.applyHceCard;
import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.nextStarted;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.symetor.hce.YunpayHBFactory;
import com.symetor.standin.StandInServer;

import unnamed.TransferContactStore;

/**
 * 转账: the confirm page takes the PIN on the secure keyboard and sends the transfer from the default
 * card (张三 6217000000000000001, PIN 123456, of the stand-in bank's accounts) to 李四.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhuanZhangConfirmTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Before
	public void payerAndPayee() throws Exception {
		// 张三's cloud card pays (PIN 123456 at the stand-in bank), to a payee of the bank's payee book
		assertTrue(YunpayHBFactory.getInstance().setDefaultPayCard(applyHceCard("6217000000000000001", "13800000001", false).getDpan()));
		ZhuanZhangTest.loadPayees();
	}

	/** The payees are kept in a static store that outlives one test in this JVM: leave it empty. */
	@After
	public void noPayees() {
		TransferContactStore.contacts.clear();
		clearHceCards();
	}

	/** Fills the transfer form (to 李四) and the PIN and sends the transfer. */
	private ZhuanZhangConfirm transfer(String amount, String pinDigits) {
		ZhuanZhang transfer = Robolectric.buildActivity(ZhuanZhang.class,
				new Intent(RuntimeEnvironment.getApplication(), ZhuanZhang.class)).setup().get();
		Spinner payees = (Spinner) transfer.findViewById(R.id.zhuanzhang_payee);
		payees.setSelection(((ArrayAdapter<String>) payees.getAdapter()).getPosition("6227000000000000002"));
		type(transfer, R.id.zhuanzhang_amount, amount);
		transfer.findViewById(R.id.zhuanzhang_next).performClick();
		ZhuanZhangConfirm confirm = Robolectric.buildActivity(ZhuanZhangConfirm.class,
				shadowOf(transfer).getNextStartedActivity()).setup().visible().get();
		EditText pin = (EditText) confirm.findViewById(R.id.zhuanzhang_confirm_pin);
		keyIn(pin, pinDigits);
		pin.clearFocus();
		idle();
		confirm.findViewById(R.id.zhuanzhang_confirm_submit).performClick();
		return confirm;
	}

	/** The bank refuses: the page says so and the submit button can be pressed again. */
	private static void refused(ZhuanZhangConfirm confirm) throws Exception {
		until(() -> "转账失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(confirm.findViewById(R.id.zhuanzhang_confirm_submit).isEnabled());
		assertNull(shadowOf(confirm).getNextStartedActivity());
	}

	/** The default card's balance as the account page (账户余额) shows it from the bank. */
	private static BigDecimal balance() throws Exception {
		Account account = Robolectric.buildActivity(Account.class,
				new Intent(RuntimeEnvironment.getApplication(), Account.class)).setup().get();
		until(() -> account.cardItems.get(0).getValue() != null);
		return new BigDecimal(account.cardItems.get(0).getValue());
	}

	@Test
	public void rightPinTransfersThenBalanceIsLower() throws Exception {
		BigDecimal before = balance();
		ZhuanZhangConfirm confirm = transfer("6000", "123456");
		assertEquals("转账金额：6000.00元", text(confirm, R.id.zhuanzhang_confirm_amount));
		Intent next = nextStarted(confirm);
		assertEquals(ZhuanZhangOK.class.getName(), next.getComponent().getClassName());
		ZhuanZhangOK ok = Robolectric.buildActivity(ZhuanZhangOK.class, next).setup().get();
		assertEquals("收款人：李四", text(ok, R.id.zhuanzhang_ok_name));

		assertEquals(before.subtract(new BigDecimal("6000")), balance());

		// at most 10000 yuan less 6000: the same amount again is over the balance
		refused(transfer("6000", "123456"));
	}

	@Test
	public void wrongPinIsRefused() throws Exception {
		refused(transfer("1", "654321"));
	}
}
