package com.symetor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symetor.hce.CallbackAggregation;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.symetor.hce.PBOCHCE.PBOCService;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.db.JHDBManager;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.hce.YunpayHBInterface;
import com.symetor.hce.card.MobileCard;
import com.symetor.keyboard.keys.Key;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.nfc_activity.ShadowHeldCardIsoDep;
import com.symetor.standin.ContactlessCard;
import com.symetor.standin.PosTerminal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** What many tests do the same way: wait for background work, type, tap a card, clear the HCE cards. */
public final class TestSupport {

	private TestSupport() {
	}

	/** What the console showed since watchConsole, where the stand-in bank prints the SMS it sends. */
	private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private static boolean watching;

	/** From now on the console is also kept (anew), so that smsCode can read it. */
	public static synchronized void watchConsole() {
		synchronized (console) {
			console.reset();
		}
		final PrintStream out = System.out;
		if (!watching) {
			watching = true;
			System.setOut(new PrintStream(new OutputStream() {
				@Override
				public void write(int b) {
					out.write(b);
					synchronized (console) {
						console.write(b);
					}
				}
			}, true));
		}
	}

	/** The code of the last SMS that a stand-in server sent (a console line "SMS [to] <phone>: ...<code>..."), waiting for it. */
	public static String smsCode() throws Exception {
		String[] code = new String[1];
		until(() -> {
			synchronized (console) {
				for (Matcher m = Pattern.compile("SMS\\D*\\d{11}\\D*(\\d{6})").matcher(console.toString()); m.find(); ) {
					code[0] = m.group(1);
				}
				if (code[0] != null) {
					console.reset();
				}
			}
			return code[0] != null;
		});
		return code[0];
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background work run for a while. */
	public static void idle(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(50);
			idle();
		}
	}

	/** Background work reaches the screens through the main looper: run it until the condition holds (10 s at most). */
	public static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			idle();
			if (condition.call()) {
				return;
			}
		}
		fail("timed out");
	}

	/** Waits for the screen to start its next screen. */
	public static Intent nextStarted(Activity activity) throws Exception {
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits for an alert to show. */
	public static AlertDialog shownAlert() throws Exception {
		until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The phone has NFC, switched on. */
	public static void nfcOn() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
	}

	/** The phone's NFC service hands the card held to it to the screen, which reads it on its own thread. */
	public static void tap(ActivityController<? extends NFCBaseActivity> controller, ContactlessCard card) throws Exception {
		ShadowHeldCardIsoDep.card = card;
		controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowHeldCardIsoDep.tag()));
		controller.get().readCardThread.join(5000);
		idle();
	}

	/** The HCE database outlives a test in this JVM: no cards and no keys (cloud, QR and light). */
	public static void clearHceCards() {
		JHDBManager.DBOpenCloseHelper db = new JHDBManager.DBOpenCloseHelper();
		db.openDB(RuntimeEnvironment.getApplication()).execSQL("delete from HCE_CARD_LIST");
		JHDBManager.openDB(RuntimeEnvironment.getApplication()).execSQL("delete from HCE_LUK_LIST");
		JHDBManager.openDB(RuntimeEnvironment.getApplication()).execSQL("delete from QR_LIGHT_KEY_LIST");
		db.closeDB();
	}

	/** Applies for a cloud card through the HCE SDK as the apply screen does (phone 13800138000, 孙八's and 吴十's at the stand-in bank; credit: CVV 123, valid 1230). */
	public static HCECardModel applyHceCard(String cardNo, boolean credit) throws Exception {
		return applyHceCard(cardNo, "13800138000", credit);
	}

	public static HCECardModel applyHceCard(String cardNo, String phone, boolean credit) throws Exception {
		return applyHceCard(cardNo, phone, credit, HCECardModel.APPLY_CARD_HCE);
	}

	/** The same with the phone of the card's account and the kind of cloud card (HCE, QR or LIGHT). */
	public static HCECardModel applyHceCard(String cardNo, String phone, boolean credit, String applyType) throws Exception {
		YunpayHBInterface hce = YunpayHBFactory.getInstance();
		String[] failed = new String[1];
		boolean[] done = new boolean[1];
		CallbackAggregation.SMSVerifyCallBack sms = new CallbackAggregation.SMSVerifyCallBack() {
			public void onSuccess() {
				done[0] = true;
			}

			public void onFailure(int resCode, String resDes) {
				failed[0] = resDes;
			}
		};
		watchConsole();
		if (credit) {
			hce.getCreditSMSVerifyCode(cardNo, phone, "123", "1230", applyType, sms);
		} else {
			hce.getDebitSMSVerifyCode(cardNo, phone, applyType, sms);
		}
		until(() -> done[0] || failed[0] != null);
		String code = failed[0] == null ? smsCode() : "";
		MobileCard[] card = new MobileCard[1];
		CallbackAggregation.ApplyCardCallBack apply = new CallbackAggregation.ApplyCardCallBack() {
			public void onProgress(int position) {
			}

			public void onSuccess(MobileCard mobileCard) {
				card[0] = mobileCard;
			}

			public void onFailure(int resCode, String resDes) {
				failed[0] = resDes;
			}
		};
		if (credit) {
			hce.applyCreditCard(code, apply);
		} else {
			hce.applyDebitCard(code, apply);
		}
		until(() -> card[0] != null || failed[0] != null);
		if (failed[0] != null) {
			fail(failed[0]);
		}
		return (HCECardModel) card[0];
	}

	/** The phone held to a shop's POS terminal: the NFC stack hands the terminal's APDUs to the app's HCE service; the terminal's outcome. */
	public static String posPay(long fen) {
		PBOCService service = Robolectric.buildService(PBOCService.class).create().get();
		String outcome = new PosTerminal(fen).pay(apdu -> service.processCommandApdu(apdu, null));
		service.onDeactivated(PBOCService.DEACTIVATION_LINK_LOSS);
		idle();
		return outcome;
	}

	/** Types the digits on the secure keyboard, which shows in a window of its own when the field gets the focus. */
	public static void keyIn(EditText field, String digits) {
		field.clearFocus();
		field.requestFocus();
		idle();
		for (char c : digits.toCharArray()) {
			PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			Key k = board == null ? null : find(board.getContentView(), String.valueOf(c));
			if (k == null) {
				throw new AssertionError("no key " + c);
			}
			k.performClick();
		}
	}

	private static Key find(View v, String text) {
		if (v instanceof Key && text.equals(((Key) v).getText())) {
			return (Key) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Key k = find(((ViewGroup) v).getChildAt(i), text);
				if (k != null) {
					return k;
				}
			}
		}
		return null;
	}
}
