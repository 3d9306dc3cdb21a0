/*
 * Checks the NFC menu's transfer entry and its no-NFC notice under Robolectric. The first test
 * follows the menu click into the transfer screen, rebuilding that screen from the started intent.
 * It then taps a bank card and expects the prompt text to be replaced by the card number. The
 * second test turns off NFC hardware in the shadow adapter before the menu is created, so the
 * alert appears during setup.
 */
package com.symetor.nfc_activity;

import static com.symetor.TestSupport.nfcOn;
import static com.symetor.TestSupport.shownAlert;
import static com.symetor.TestSupport.tap;
import static com.symetor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;

import com.symetor.standin.PbocCard;
import com.symetor.standin.StandInServer;

/** NFC菜单：点"NFC转账"打开转账读卡界面，界面提示贴卡，贴卡后显示卡号。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeldCardIsoDep.class)
public class NFCMenuTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void takeTheCardAway() {
		// Both the shadow's card and NfcHolder's static tag are cleared, so neither carries into
		// the next test.
		ShadowHeldCardIsoDep.card = null;
		unnamed.NfcHolder.currentTag = null;
	}

	@Test
	public void transferEntryOpensTheTapPrompt() throws Exception {
		nfcOn();
		NFCMenu menu = Robolectric.buildActivity(NFCMenu.class, new Intent(RuntimeEnvironment.getApplication(), NFCMenu.class)).setup().get();

		menu.findViewById(R.id.transfer).performClick();
		// getNextStartedActivity only records the intent; the transfer screen is not created until
		// it is built from that intent below.
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(NFCTransfer.class.getName(), next.getComponent().getClassName());
		// menuTag is static on NFCMenu, so the chosen entry is read straight off the class.
		assertEquals("transfer", NFCMenu.menuTag);

		ActivityController<NFCTransfer> controller = Robolectric.buildActivity(NFCTransfer.class, next).setup();
		NFCTransfer screen = controller.get();
		assertEquals("NFC转账", text(screen, R.id.title_middle));
		assertEquals("请将银行IC卡贴在手机背面", text(screen, R.id.tx_paybytype));

		tap(controller, new PbocCard("A000000333010101", "6217001234567890", "LI/SI", 0));
		// The same view that showed the prompt now holds the full, unmasked card number.
		assertEquals("卡号：6217001234567890", text(screen, R.id.tx_paybytype));
	}

	@Test
	public void phoneWithoutNfcGetsTheNotice() throws Exception {
		// There is no nfcOn call here, because the hardware flag must already be false when setup
		// runs.
		ShadowNfcAdapter.setNfcHardwareExists(false);
		Robolectric.buildActivity(NFCMenu.class, new Intent(RuntimeEnvironment.getApplication(), NFCMenu.class)).setup();
		assertEquals("对不起，您的手机不支持NFC功能", text(shownAlert(), android.R.id.message));
	}
}
