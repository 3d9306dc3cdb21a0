package com.symetor.mobilepay;

import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.symetor.standin.StandInServer;

import Sumavision.Library.ApduChannel;
import unnamed.CardViewEntity;
import unnamed.TransferContactStore;

/** 卡片详情: a card tapped in 我的卡片 shows its status at the bank; 注销 opens the cancellation, which the bank confirms; a cancelled card is deleted from the SD element. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void noCards() {
		TransferContactStore.normalCardList.clear();
		TransferContactStore.contactFlag = "false";
		ApduChannel.inserted = false;
	}

	@Test
	public void cardFromListIsCancelled() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// 钱七's card is bound to the phone's SD element first
		String dpan = NewCard2Test.bindToSdElement(app, "6227 0000 0000 0000");
		CardDetail detail = NewCard2Test.openFromMyCard(app, dpan).get();
		// the card's status comes from the bank
		until(() -> "正常".equals(text(detail, R.id.card_detail_status)));
		assertEquals("SD卡 " + dpan, detail.titleView.getText().toString());

		detail.actionButton.performClick();
		Intent cancel = shadowOf(detail).getNextStartedActivity();
		assertEquals(Zhuxiao.class.getName(), cancel.getComponent().getClassName());
		Zhuxiao zhuxiao = Robolectric.buildActivity(Zhuxiao.class, cancel).setup().visible().get();
		// 钱七's card at the stand-in bank, PIN 123456
		EditText pin = (EditText) zhuxiao.findViewById(R.id.zhuxiao_pin);
		keyIn(pin, "123456");
		pin.clearFocus();
		shadowOf(Looper.getMainLooper()).idle();
		zhuxiao.findViewById(R.id.zhuxiao_ok).performClick();
		until(() -> zhuxiao.isFinishing());
		assertTrue(zhuxiao.isFinishing());
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());

		// at the next start (the card list read afresh from the SD element) the bank has the card cancelled, and it can be deleted
		TransferContactStore.contactFlag = "false";
		CardDetail again = NewCard2Test.openFromMyCard(app, dpan).get();
		until(() -> "注销".equals(text(again, R.id.card_detail_status)));
		assertEquals("删除", again.actionButton.getText().toString());
		again.actionButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog deleted = (AlertDialog) ShadowDialog.getLatestDialog();
		deleted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(again.isFinishing());
		// its application left the SD element: the next start lists it no more
		TransferContactStore.contactFlag = "false";
		MyCard myCard = Robolectric.buildActivity(MyCard.class, new Intent(app, MyCard.class)).setup().get();
		ListView all = (ListView) myCard.findViewById(R.id.mycard_all_list);
		for (int row = 0; row < all.getCount(); row++) {
			assertNotEquals(dpan, ((CardViewEntity) all.getItemAtPosition(row)).getCardNo());
		}
	}
}
