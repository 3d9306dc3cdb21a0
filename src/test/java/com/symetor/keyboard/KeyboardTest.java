/*
 * Builds a bare Activity holding one EditText and binds a Keyboard to that field. The keyboard is
 * set to kbType 1, to encrypt into a SafeChars, and to an input length of 4. The test then checks
 * the show state, the masking, the length limit, delete, the stored cipher and the plain-text
 * callback on finish. Keys are located by caption and text in the view tree of the latest popup
 * window.
 */
package com.symetor.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.symetor.keyboard.keys.Key;
import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import CCB.NETBANK.SAFE.SafeLibrary;
import unnamed.CardStateListener;
import unnamed.SafeChars;

/**
 * Typing on the secure number keyboard into a bound, encrypting field.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
	/**
	 * Written only by the listener's getPlain and still null until the keyboard finishes.
	 */
	private String plain;
	/**
	 * Holds the last show state reported to the listener.
	 */
	private boolean shown;

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void typesMaskedAndKeepsTheTextEncrypted() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EditText field = new EditText(activity);
		activity.setContentView(field);
		Keyboard keyboard = new Keyboard(activity);
		keyboard.setKbType(1);
		SafeChars chars = new SafeChars();
		keyboard.setEncrypt(true, chars);
		keyboard.setInputLength(4);
		keyboard.bind(field, new CardStateListener() {
			public void getShowState(boolean showState) {
				shown = showState;
			}

			public void getPlain(String content) {
				plain = content;
			}
		});
		// Clearing focus first guarantees a focus change even if the field already had focus, and
		// idle delivers it, after which the keyboard must be shown.
		field.clearFocus();
		field.requestFocus();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(keyboard.isShow() && shown);

		View board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Five digits are typed against a limit of 4, and only four bullets show afterwards.
		for (String digit : new String[] { "1", "2", "3", "4", "5" }) {
			key(board, digit, digit).performClick();
		}
		assertEquals("••••", field.getText().toString());
		// The delete key is looked for under the board's third child as a key with an empty
		// caption and a null text.
		key(((ViewGroup) board).getChildAt(2), "", null).performClick(); // delete
		assertEquals("•••", field.getText().toString());
		// Only the three digits left after the delete are held encrypted, so decrypting gives
		// "123". The "" argument is passed as it stands.
		assertEquals("123", new SafeLibrary(activity).decrypt(chars.getEncryptedText(activity, "")));

		ViewGroup top = (ViewGroup) ((ViewGroup) board).getChildAt(0);
		// The finish key is taken as the last child of the board's first row, so reordering that
		// row changes which key is clicked.
		top.getChildAt(top.getChildCount() - 1).performClick(); // finish
		assertFalse(keyboard.isShow() || shown);
		// getPlain receives the field's masked text, not the digits.
		assertEquals("•••", plain);
	}

	/** The shown key with this caption and text. */
	private static Key key(View view, String caption, String text) {
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof Key) {
			Key k = (Key) view;
			boolean same = text == null ? k.getText() == null : text.equals(k.getText());
			// A key matches only when both caption and text match. A null text argument requires
			// the key's own text to be null.
			return caption.equals(k.getCaption()) && same ? k : null;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Key k = key(((ViewGroup) view).getChildAt(i), caption, text);
				if (k != null)
					return k;
			}
		}
		return null;
	}
}
