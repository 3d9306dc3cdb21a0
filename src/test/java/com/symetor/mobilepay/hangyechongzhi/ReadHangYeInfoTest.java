package com.symetor.mobilepay.hangyechongzhi;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.mobilepay.R;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.standin.StandInServer;

/** 行业卡充值的前几步: pick the card app, read the industry card, read the bank card and enter the amount. */
@RunWith(RobolectricTestRunner.class)
public class ReadHangYeInfoTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void pickAppReadCardThenBankCardAndAmount() {
		Application app = RuntimeEnvironment.getApplication();
		nfcOn();

		AddHangyeYingyongActivity list = Robolectric.buildActivity(AddHangyeYingyongActivity.class,
				new Intent(app, AddHangyeYingyongActivity.class)).setup().get();
		ListView apps = (ListView) list.findViewById(R.id.hangye_list);
		assertEquals(3, apps.getAdapter().getCount());
		apps.performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		HangYeAppInfo info = next.getParcelableExtra("hangyeinfo");
		assertEquals("湘通卡", info.hangyeName);

		ReadHangYeInfoResultXiuGai read = Robolectric.buildActivity(ReadHangYeInfoResultXiuGai.class, next).setup().get();
		assertTrue(read.NFCdialog.isShowing());
		// the card answers: select MF, select the ETC application, the 0015 file and the balance
		NFCBaseActivity.scriptList.get(0).scriptResult = "9000";
		NFCBaseActivity.scriptList.get(1).scriptResult = "9000";
		NFCBaseActivity.scriptList.get(2).scriptResult = "BAFEC4CF00000000160143010000000000123456" + "0000000000000000000000000000000000000000000000" + "9000";
		NFCBaseActivity.scriptList.get(3).scriptResult = "000027109000";
		read.NFChandler.handleMessage(read.NFChandler.obtainMessage(NFCBaseActivity.READCARDOKHANGYE));
		assertEquals("湘通卡余额：100.00元", text(read, R.id.hangye_info_balance));
		assertEquals("湘通卡卡号：4301 0000 0000 0012 3456", text(read, R.id.hangye_info_cardno));
		read.findViewById(R.id.hangye_info_confirm).performClick();
		next = shadowOf(read).getNextStartedActivity();
		assertEquals(SelectCardActivityXiuGai.class.getName(), next.getComponent().getClassName());

		SelectCardActivityXiuGai select = Robolectric.buildActivity(SelectCardActivityXiuGai.class, next).setup().get();
		CardInfo card = new CardInfo();
		card.cardNo = "6217000000000000001";
		NFCBaseActivity.info = card;
		select.NFChandler.handleMessage(select.NFChandler.obtainMessage(NFCBaseActivity.READCARDOK));
		type(select, R.id.select_card_amount, "50");
		select.findViewById(R.id.select_card_confirm).performClick();
		next = shadowOf(select).getNextStartedActivity();
		assertEquals(HangYeChongZhiOkXiuGai.class.getName(), next.getComponent().getClassName());
		assertEquals("50", next.getStringExtra("amount"));
		assertEquals("43010000000000123456", next.getStringExtra("hangyecardno"));
	}
}
