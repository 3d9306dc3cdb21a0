package com.symetor.mobilepay;

import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.symetor.standin.StandInServer;

import Sumavision.Library.ApduChannel;
import unnamed.TransferContactStore;

/** 卡片详情: a card tapped in 我的卡片 shows its status; 注销 opens the cancellation, which the bank confirms; a cancelled card is deleted. */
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
		ActivityController<CardDetail> controller = NewCard2Test.openFromMyCard(app, dpan);
		CardDetail detail = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("正常", text(detail, R.id.card_detail_status));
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

		// back on the detail the card is cancelled and can be deleted
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("注销", text(detail, R.id.card_detail_status));
		assertEquals("删除", detail.actionButton.getText().toString());
		detail.actionButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TransferContactStore.normalCardList.stream().noneMatch(card -> dpan.equals(card.cardNo)));
		AlertDialog deleted = (AlertDialog) ShadowDialog.getLatestDialog();
		deleted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.isFinishing());
	}
}
