package com.symetor.mobilepay;

import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.mobilepay.ui.common.SwitchIPhone;
import com.symetor.standin.StandInServer;

import CCB.NETBANK.SAFE.SafeLibrary;
import Sumavision.Library.ApduChannel;
import unnamed.CardSettingsStore;
import unnamed.GlobalInfo;
import unnamed.TransferContactStore;

/** 卡片详情 → 下载卡片: the TSM's scripts install the card on the SD element; the card is kept and, switched on, made the default. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCardTest {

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
	public void cardIsDownloadedToSdElement() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// 孙八's card is bound to the phone's SD element first
		CardDetail detail = NewCard2Test.openFromMyCard(app, NewCard2Test.bindToSdElement(app, "6227 0012 3456 7890")).get();
		detail.findViewById(R.id.card_detail_download).performClick();
		Intent open = shadowOf(detail).getNextStartedActivity();
		final DownloadCard download = Robolectric.buildActivity(DownloadCard.class, open).setup().visible().get();
		keyIn((EditText) download.findViewById(R.id.download_card_pwd), "123456");
		keyIn((EditText) download.findViewById(R.id.download_card_number), "13800000000");
		((SwitchIPhone) download.findViewById(R.id.download_card_switch)).setChecked(true);
		download.findViewById(R.id.download_card_ok).performClick();
		until(() -> download.isFinishing());

		String aid = "A000000333010101622700";
		assertEquals(aid, GlobalInfo.defaultAid);
		assertEquals("9000", ApduChannel.send("00A40400" + String.format("%02X", aid.length() / 2) + aid).get("sw"));
		Cursor kept = new CardSettingsStore(app, new SafeLibrary(app)).queryConfigure(aid);
		assertEquals(1, kept.getCount());
		kept.close();
	}
}
