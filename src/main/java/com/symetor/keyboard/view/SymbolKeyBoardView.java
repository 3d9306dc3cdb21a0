/*
 * Builds a four-row symbol keyboard from 28 punctuation characters, placed in the order mChars has
 * after randomArray is applied to it. The first two rows take ten symbols each, and the third
 * takes eight plus a delete key; the bottom row holds two switch keys around a space key. Each
 * symbol key is registered through cacheKey, while the delete, switch and space keys are not.
 */
package com.symetor.keyboard.view;

import android.content.Context;
import android.view.KeyEvent;

import com.symetor.keyboard.keys.FnKey;
import com.symetor.keyboard.keys.KeyBoardView;
import com.symetor.keyboard.keys.KeyRow;
import com.symetor.keyboard.keys.LetterKey;
import com.symetor.keyboard.keys.ResourceUtil;

public class SymbolKeyBoardView extends KeyBoardView {
	/**
	 * Each entry is a single character; the escaped ones are a double quote and a backslash. The
	 * rows below use indices 0 to 27, covering all 28 entries, so adding or removing a symbol
	 * means adjusting the rows too.
	 */
	private final String[] mChars = { "[", "]", "{", "}", "#", "%", "-", "*",
			"+", "=", "_", "\"", "|", "~", ":", ",", "!", "/", "?", "'", "^",
			"\\", ";", "(", ")", "$", "&", "." };

	public SymbolKeyBoardView(Context context) {
		super(context);
		
		// randomArray is applied before the rows read mChars, so each index below names a position
		// in the array, not a fixed symbol.
		randomArray(mChars);
		setOrientation(VERTICAL);
		{
			KeyRow row = new KeyRow(getContext());
			// Caption and text are the same string and the key code is 0, the same pattern the
			// letter and number keys use.
			row.add(cacheKey(new LetterKey(getContext(), mChars[0], mChars[0], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[1], mChars[1], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[2], mChars[2], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[3], mChars[3], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[4], mChars[4], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[5], mChars[5], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[6], mChars[6], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[7], mChars[7], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[8], mChars[8], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[9], mChars[9], 0, 1F)));
			this.addView(row);
		}
		{
			KeyRow row = new KeyRow(getContext());
			row.add(cacheKey(new LetterKey(getContext(), mChars[10], mChars[10], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[11], mChars[11], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[12], mChars[12], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[13], mChars[13], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[14], mChars[14], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[15], mChars[15], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[16], mChars[16], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[17], mChars[17], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[18], mChars[18], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[19], mChars[19], 0, 1F)));
			this.addView(row);
		}
		{
			KeyRow row = new KeyRow(getContext());
			// The third row stops at index 27, the last entry, and leaves the end of the row for
			// the delete key.
			row.add(cacheKey(new LetterKey(getContext(), mChars[20], mChars[20], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[21], mChars[21], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[22], mChars[22], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[23], mChars[23], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[24], mChars[24], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[25], mChars[25], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[26], mChars[26], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[27], mChars[27], 0, 1F)));
			row.add(new FnKey(getContext(), "", null, KeyEvent.KEYCODE_DEL, 0.95F,ResourceUtil.getDrawableByName("letter_delete_before.9.png"),ResourceUtil.getDrawableByName("letter_delete_click.9.png")));
			this.addView(row);
		}
		{
			KeyRow row = new KeyRow(getContext());

			row.add(new FnKey(getContext(), ".?123", null, 78, 1F));
			// The space key takes 0.5F where the letter keyboard's space key takes 0.65F; the
			// right-hand key shows 'ABC' with code 180 instead of '#+=' with code 120.
			row.add(new LetterKey(getContext(), "", " ", KeyEvent.KEYCODE_SPACE, 0.5F,ResourceUtil.getDrawableByName("space_before.9.png"),ResourceUtil.getDrawableByName("space_clicked.9.png")));
			row.add(new FnKey(getContext(), "ABC", null, 180, 1F));
			this.addView(row);

		}
	}

}
