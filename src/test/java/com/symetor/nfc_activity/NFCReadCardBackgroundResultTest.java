package com.symetor.nfc_activity;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.symetor.mobilepay.hangyechongzhi.SelectCardActivityXiuGai;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.request.BTCCMWApplication;
import com.symetor.standin.StandInServer;
import com.symetor.standin.TransitCard;

import unnamed.ConnectionLabels;

/** 贴卡查询结果: the tap prompt, then a transport card tapped gives its name and number, and its recharge opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class NFCReadCardBackgroundResultTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void forgetReaderType() {
		// the screen adds the NFC reader type to the process-wide list
		BTCCMWApplication.typeList.remove(ConnectionLabels.nfcLabel);
	}

	@Test
	public void tapPromptThenIndustryCardResult() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		nfcOn();
		Intent intent = new Intent(app, NFCReadCardBackgroundResultXiuGai.class);
		ActivityController<NFCReadCardBackgroundResultXiuGai> reading = Robolectric.buildActivity(NFCReadCardBackgroundResultXiuGai.class, intent).setup();
		NFCReadCardBackgroundResultXiuGai screen = reading.get();
		assertTrue(screen.NFCdialog.isShowing());
		assertTrue(NFCBaseActivity.scriptList.size() > 0);
		tap(reading, new TransitCard("43010000000000123456", 10000));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.view_app_info).getVisibility());
		assertEquals("湘通卡卡号：", text(screen, R.id.app_name_text));
		assertEquals("4301 0000 0000 0012 3456", text(screen, R.id.card_number_text));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_query).getVisibility());
		// its recharge first reads the paying bank card, for this card
		screen.findViewById(R.id.btn_query).performClick();
		Intent recharge = shadowOf(screen).getNextStartedActivity();
		assertEquals(SelectCardActivityXiuGai.class.getName(), recharge.getComponent().getClassName());
		assertEquals("43010000000000123456", recharge.getStringExtra("hangyecardno"));
		assertEquals("湘通卡", ((HangYeAppInfo) recharge.getParcelableExtra("hangyeinfo")).hangyeName);
	}
}
