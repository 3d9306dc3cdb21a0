package com.symetor.mobilepay;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.shownAlert;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.standin.StandInServer;

/** 卡片圈存: the card read, amount and PIN typed on the secure keyboard, the load sent to the bank. */
@RunWith(RobolectricTestRunner.class)
public class ChongZhiXiuGaiTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void readCardThenLoadAmount() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		nfcOn();
		Intent intent = new Intent(app, ChongZhiXiuGai.class).putExtra("intentTag", "intentContent");
		ActivityController<ChongZhiXiuGai> controller = Robolectric.buildActivity(ChongZhiXiuGai.class, intent).create();
		ChongZhiXiuGai load = controller.get();
		assertTrue(load.NFCdialog.isShowing());
		assertFalse(load.findViewById(R.id.chongzhi_submit).isEnabled());

		// the read thread hands the card to the screen's NFC handler, which closes the card popup
		CardInfo card = new CardInfo();
		card.cardNo = "6217000000000000001";
		NFCBaseActivity.info = card;
		load.NFChandler.handleMessage(load.NFChandler.obtainMessage(NFCBaseActivity.READCARDOK));
		controller.start().resume().visible();
		assertEquals("卡号：6217000000000000001", text(load, R.id.chongzhi_status));
		assertTrue(load.findViewById(R.id.chongzhi_submit).isEnabled());

		type(load, R.id.chongzhi_amount, "100");
		EditText pin = (EditText) load.findViewById(R.id.chongzhi_pin);
		keyIn(pin, "123456");
		load.findViewById(R.id.chongzhi_amount).requestFocus();
		idle();
		load.findViewById(R.id.chongzhi_submit).performClick();
		AlertDialog done = shownAlert();
		assertEquals("已向卡号6217000000000000001圈存100元",
				text(done, android.R.id.message));
	}
}
