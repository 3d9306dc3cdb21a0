package com.symetor.mobilepay.hangyechongzhi;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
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
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.standin.StandInServer;
import com.symetor.ui.JiaoTongCardActivity;

/** 乘车: a transit card picked from the list is read and shown; a card with no app opens the app list. */
@RunWith(RobolectricTestRunner.class)
public class OffLineChargeTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void pickCardReadsItOrOpensAppList() {
		Application app = RuntimeEnvironment.getApplication();
		nfcOn();
		JiaoTongCardActivity cards = Robolectric.buildActivity(JiaoTongCardActivity.class,
				new Intent(app, JiaoTongCardActivity.class).putExtra("intentTag", "intentContent")).setup().get();
		ListView list = (ListView) cards.findViewById(R.id.jiaotong_list);
		assertEquals("轨道交通卡", list.getAdapter().getItem(3));
		list.performItemClick(null, 3, 3);
		assertEquals(AddHangyeYingyongActivity.class.getName(),
				shadowOf(cards).getNextStartedActivity().getComponent().getClassName());

		assertEquals("湘通卡", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		OffLineCharge charge = Robolectric.buildActivity(OffLineCharge.class, shadowOf(cards).getNextStartedActivity()).setup().get();
		// the card answers: select MF, select the ETC application, the 0015 file and the balance
		NFCBaseActivity.scriptList.get(0).scriptResult = "9000";
		NFCBaseActivity.scriptList.get(1).scriptResult = "9000";
		NFCBaseActivity.scriptList.get(2).scriptResult = "BAFEC4CF00000000160143010000000000123456" + "0000000000000000000000000000000000000000000000" + "9000";
		NFCBaseActivity.scriptList.get(3).scriptResult = "000027109000";
		charge.NFChandler.handleMessage(charge.NFChandler.obtainMessage(NFCBaseActivity.READCARDOKHANGYE));
		assertEquals("湘通卡卡号：4301 0000 0000 0012 3456\n湘通卡余额：100.00元",
				text(charge, R.id.offline_status));
	}
}
