/*
 * Drives the keyboard demo activities under Robolectric. A field is first given input with
 * TestSupport.keyIn. After that, keys on the popup keyboard are found by walking its view tree and
 * clicked, and finish taps the enter key. The demo button's toast is then compared with the
 * expected text. For encrypting fields, the text after "密文：" is decrypted with SafeLibrary and
 * must equal the digits typed. The last test sends screen broadcasts and checks the toasts and the
 * relaunch on unlock.
 */
package com.symetor.keyboard.Activity;

import static com.symetor.TestSupport.idle;
import static com.symetor.TestSupport.keyIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.symetor.keyboard.keys.Key;
import com.symetor.mobilepay.R;
import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import CCB.NETBANK.SAFE.SafeLibrary;

/** The keyboard demo: keys typed, 确定 shows the input (and the cipher of the encrypted field), screen events. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardDemoTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	/** Taps the shown key of the secure keyboard with this text, or this code for a function key (text null). */
	private static void tap(String text, int code) throws Exception {
		// tap assumes the keyboard for the focused field is the application's most recent popup
		// window. An older board still open would not be searched.
		PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Key k = find(board.getContentView(), text, code);
		if (k == null) {
			throw new AssertionError("no key " + text + " " + code);
		}
		k.performClick();
		// Runs queued main-looper work so the key's effect, such as a board switch, is in place
		// before the next find.
		idle();
	}

	private static void finish() throws Exception {
		tap(null, KeyEvent.KEYCODE_ENTER);
	}

	/**
	 * Searches depth-first in child order and returns the first match. Invisible views are skipped
	 * together with their whole subtree, so a key on a hidden board never matches. With text null,
	 * a key matches only if its text is null and its private mKeyCode equals code.
	 */
	private static Key find(View v, String text, int code) throws Exception {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof Key) {
			// mKeyCode is read by reflection. If Key's field is renamed, getDeclaredField throws
			// and every function-key tap fails.
			Field f = Key.class.getDeclaredField("mKeyCode");
			f.setAccessible(true);
			boolean same = text == null ? ((Key) v).getText() == null && f.getInt(v) == code : text.equals(((Key) v).getText());
			return same ? (Key) v : null;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			Key k = find(((ViewGroup) v).getChildAt(i), text, code);
			if (k != null) {
				return k;
			}
		}
		return null;
	}

	/** The cipher part of the toast, decrypted by the bank's library. */
	private static String plainOfCipher(Activity a, String toast) {
		// "密文：" is three characters, so +3 skips the label. If the label is missing, indexOf gives
		// -1 and the substring starts at index 2.
		return new SafeLibrary(a).decrypt(toast.substring(toast.indexOf("密文：") + 3));
	}

	@Test
	public void mainShowsPlainInputAndCipher() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		keyIn((EditText) main.findViewById(R.id.TestEdit), "12");
		finish();
		main.findViewById(R.id.button).performClick();
		assertEquals("输入：12", ShadowToast.getTextOfLatestToast());
		keyIn((EditText) main.findViewById(R.id.encEdit), "345");
		finish();
		main.findViewById(R.id.button).performClick();
		String toast = ShadowToast.getTextOfLatestToast();
		// An encrypting field shows one bullet per digit, three here for "345".
		assertTrue(toast, toast.startsWith("输入：•••\n密文："));
		assertEquals("345", plainOfCipher(main, toast));
	}

	@Test
	public void switchesBoardsShiftsAndDeletes() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		keyIn((EditText) main.findViewById(R.id.TopEdit), "7");
		tap(null, 180); // letters
		tap("q", 0);
		// Once caps lock is tapped, the letter key is found by its uppercase text "Q".
		tap(null, KeyEvent.KEYCODE_CAPS_LOCK);
		tap("Q", 0);
		tap(null, 120); // symbols
		tap("%", 0);
		// DEL removes the "%" typed just before it, so the expected text has no symbol.
		tap(null, KeyEvent.KEYCODE_DEL);
		tap(null, 78); // numbers
		tap("8", 0);
		finish();
		main.findViewById(R.id.button).performClick();
		// The expected text comes from "7" entered by keyIn, then q, Q, the deleted %, and 8.
		assertEquals("输入：7qQ8", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anotherShowsCipher() throws Exception {
		Another another = Robolectric.buildActivity(Another.class).setup().get();
		keyIn((EditText) another.findViewById(R.id.encEdit), "908");
		finish();
		another.findViewById(R.id.button).performClick();
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.startsWith("输入：•••\n密文："));
		assertEquals("908", plainOfCipher(another, toast));
	}

	@Test
	public void screenEventsReachTheListener() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// The broadcast reaches the activity's receiver only once the main looper is idled.
		idle();
		assertEquals("屏幕关闭", ShadowToast.getTextOfLatestToast());
		main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertEquals("屏幕点亮", ShadowToast.getTextOfLatestToast());
		// unlocked: the demo opens again from its own intent
		main.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle();
		// On unlock the activity finishes and starts an activity with the same component as the
		// intent it was launched with.
		assertTrue(main.isFinishing());
		assertEquals(start.getComponent(), shadowOf(main).getNextStartedActivity().getComponent());
	}
}
