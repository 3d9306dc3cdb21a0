package com.symetor.mobilepay.hangyechongzhi;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.shownAlert;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.mobilepay.R;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.standin.StandInServer;

/** 行业卡充值: the tap prompt, the card read, the first round sent to the platform and its answer handled. */
@RunWith(RobolectricTestRunner.class)
public class HangYeChongZhiOkTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void tapPromptThenCardReadGoesToPlatform() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		nfcOn();
		HangYeAppInfo info = new HangYeAppInfo();
		info.hangyeName = "湘通卡";
		info.idx1 = "001000" + "010005" + "00B095002B" + "020005" + "805C000204";
		info.areaCode = "4300";
		info.type = "01";
		Intent intent = new Intent(app, HangYeChongZhiOkXiuGai.class).putExtra("hangyeinfo", info)
				.putExtra("paycard", "6217000000000000001").putExtra("amount", "50").putExtra("title", "湘通卡")
				.putExtra("distingguish", "chongzhi");
		HangYeChongZhiOkXiuGai screen = Robolectric.buildActivity(HangYeChongZhiOkXiuGai.class, intent).create().get();
		// no card yet: the tap prompt shows and the two card commands wait
		assertTrue(screen.NFCdialog.isShowing());
		assertEquals("湘通卡充值", text(screen, R.id.tv_title));
		assertEquals(2, NFCBaseActivity.scriptList.size());

		// the card answers both commands
		NFCBaseActivity.scriptList.get(0).scriptResult = "BAFEC4CF00000000160143010000000000123456" + "00000000000000000000000000000000000000000000" + "9000";
		NFCBaseActivity.scriptList.get(1).scriptResult = "000027109000";
		screen.NFChandler.handleMessage(screen.NFChandler.obtainMessage(NFCBaseActivity.READCARDOKHANGYE));
		assertEquals(0, NFCBaseActivity.scriptList.size());
		AlertDialog reply = shownAlert();
		// the stand-in gateway answers in its JSON envelope, not the trade's XML: the screen asks to tap again
		assertNotNull(reply);
		assertEquals("交易异常，请您重新贴卡确认交易结果！", text(reply, android.R.id.message));
	}
}
