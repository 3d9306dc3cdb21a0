package com.symetor.mobilepay;

import static com.symetor.TestSupport.keyIn;
import static com.symetor.TestSupport.text;
import static com.symetor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

	/** 下载卡片 from the card's detail: PIN and phone on the secure keyboards, 设为默认卡 switched on, OK. */
	private static DownloadCard download(CardDetail detail, String pin, String phone) {
		detail.findViewById(R.id.card_detail_download).performClick();
		DownloadCard download = Robolectric.buildActivity(DownloadCard.class, shadowOf(detail).getNextStartedActivity()).setup().visible().get();
		keyIn((EditText) download.findViewById(R.id.download_card_pwd), pin);
		EditText number = (EditText) download.findViewById(R.id.download_card_number);
		keyIn(number, phone);
		number.clearFocus();
		((SwitchIPhone) download.findViewById(R.id.download_card_switch)).setChecked(true);
		download.findViewById(R.id.download_card_ok).performClick();
		return download;
	}

	@Test
	public void cardIsDownloadedToSdElement() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// 孙八's card (PIN 888888, phone 13800138000) is bound to the phone's SD element first
		String dpan = NewCard2Test.bindToSdElement(app, "6227 0012 3456 7890");
		CardDetail detail = NewCard2Test.openFromMyCard(app, dpan).get();
		// a wrong PIN is refused with the bank's message
		DownloadCard refused = download(detail, "123456", "13800138000");
		until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(refused.isFinishing());

		DownloadCard download = download(detail, "888888", "13800138000");
		until(() -> download.isFinishing());
		assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
		String aid = GlobalInfo.defaultAid;
		assertEquals(dpan, TransferContactStore.cards.get(aid).dpan);
		assertEquals("9000", ApduChannel.send("00A40400" + String.format("%02X", aid.length() / 2) + aid).get("sw"));
		Cursor kept = new CardSettingsStore(app, new SafeLibrary(app)).queryConfigure(aid);
		assertEquals(1, kept.getCount());
		kept.close();
		// 余额查询 reads the downloaded card's e-cash balance from the SD element
		detail.findViewById(R.id.card_detail_query).performClick();
		CreditQuery query = Robolectric.buildActivity(CreditQuery.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		until(() -> text(query, R.id.credit_balance).length() > 0);
		assertEquals("0.00", text(query, R.id.credit_balance));
	}
}
