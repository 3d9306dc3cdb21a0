package com.symetor.nfc_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.standin.StandInServer;

/** NFC菜单：点"NFC转账"打开转账读卡界面，界面提示贴卡。 */
@RunWith(RobolectricTestRunner.class)
public class NFCMenuTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void transferEntryOpensTheTapPrompt() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
		NFCMenu menu = Robolectric.buildActivity(NFCMenu.class, new Intent(RuntimeEnvironment.getApplication(), NFCMenu.class)).setup().get();

		menu.findViewById(R.id.transfer).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(NFCTransfer.class.getName(), next.getComponent().getClassName());
		assertEquals("transfer", NFCMenu.menuTag);

		NFCTransfer screen = Robolectric.buildActivity(NFCTransfer.class, next).setup().get();
		assertEquals("NFC转账", ((TextView) screen.findViewById(R.id.title_middle)).getText().toString());
		assertEquals("请将银行IC卡贴在手机背面", ((TextView) screen.findViewById(R.id.tx_paybytype)).getText().toString());
	}
}
