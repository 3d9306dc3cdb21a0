/*
 * Draws on LockPatternView the way a finger does, by dispatching touch events at cell centres. The
 * create test draws the L twice, confirming each with the right button. It then checks the pattern
 * through the application's LockPatternUtils and checks that the stored PWD_TYPE decrypts to "1".
 * The unlock test saves the L directly and draws a wrong pattern, which must leave the screen open
 * with a hint. It then draws the L, which must finish the screen.
 */
package com.symetor.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.symetor.mobilepay.R;
import com.symetor.request.BTCCMWApplication;
import com.way.view.LockPatternView;
import com.way.view.PatternCell;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.symetor.standin.StandInServer;

import CCB.NETBANK.SAFE.SafeLibrary;
import unnamed.CardSettingsStore;

/**
 * The gesture lock screens, drawn on as a finger does.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

	/** Cells as row*3+column: an L from top left down and along the bottom. */
	private static final int[] L_SHAPE = { 0, 3, 6, 7, 8 };

	@BeforeClass
	public static void startServer() throws Exception {
		// the app's start talks to the bank: the stand-in on this machine
		StandInServer.start();
	}

	@Test
	public void createGestureDrawnTwiceIsSaved() {
		Activity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
		LockPatternView view = (LockPatternView) create.findViewById(R.id.gesturepwd_create_lockview);
		draw(view, L_SHAPE);
		create.findViewById(R.id.right_btn).performClick();
		draw(view, L_SHAPE);
		create.findViewById(R.id.right_btn).performClick();
		assertTrue(create.isFinishing());
		// The cells are built the same way draw maps indexes, so this confirms that the drawn L
		// was the pattern saved.
		assertTrue(app().getLockPatternUtils().checkPattern(cells(L_SHAPE)));
		CardSettingsStore store = new CardSettingsStore(app(), new SafeLibrary(app()));
		// Configuration values come back encrypted and are opened with the store's decrypt.
		Cursor cursor = store.queryConfigure("PWD_TYPE");
		assertTrue(cursor.moveToNext());
		assertEquals("1", store.decrypt(cursor.getString(0)));
	}

	@Test
	public void unlockWithWrongThenRightGesture() {
		// The pattern is saved before the activity is built, so the unlock screen has a pattern to
		// compare against.
		app().getLockPatternUtils().saveLockPattern(cells(L_SHAPE));
		Activity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class).setup().get();
		LockPatternView view = (LockPatternView) unlock.findViewById(R.id.gesturepwd_unlock_lockview);
		// Cells 0, 1, 2 and 5 are the top row and then the middle right, which is not the L.
		draw(view, 0, 1, 2, 5);
		assertFalse(unlock.isFinishing());
		TextView hint = (TextView) unlock.findViewById(R.id.gesturepwd_unlock_text);
		// After one wrong try, the hint reports four tries left.
		assertEquals("密码错误，还可以再输入4次", hint.getText().toString());
		draw(view, L_SHAPE);
		assertTrue(unlock.isFinishing());
	}

	private static BTCCMWApplication app() {
		return (BTCCMWApplication) RuntimeEnvironment.getApplication();
	}

	private static java.util.List<PatternCell> cells(int... indexes) {
		PatternCell[] cells = new PatternCell[indexes.length];
		for (int i = 0; i < indexes.length; i++) {
			// An index becomes row index/3 and column index%3; for example, 7 becomes row 2,
			// column 1.
			cells[i] = new PatternCell(indexes[i] / 3, indexes[i] % 3);
		}
		return Arrays.asList(cells);
	}

	/** Touches down on the first cell, moves through the others and lifts on the last. */
	private static void draw(LockPatternView view, int... indexes) {
		// Idling first lets layout run so the view has a width. If it has none, cell is 0 and the
		// assert fails.
		shadowOf(Looper.getMainLooper()).idle();
		// Both x and y use width/3, so the grid is taken as square cells. Index 5 lands at x = 2.5
		// cells and y = 1.5 cells.
		float cell = view.getWidth() / 3f;
		assertTrue(cell > 0);
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < indexes.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == indexes.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float x = cell * (indexes[i] % 3) + cell / 2;
			float y = cell * (indexes[i] / 3) + cell / 2;
			// Every event shares downTime now and is 20 ms after the one before it.
			MotionEvent event = MotionEvent.obtain(now, now + i * 20, action, x, y, 0);
			view.dispatchTouchEvent(event);
			// The event goes back to the pool once it has been dispatched.
			event.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
