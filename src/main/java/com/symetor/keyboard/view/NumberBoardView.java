/*
 * Builds a numeric keypad as one horizontal row of three columns: a left column of four
 * punctuation keys and a switch key, a middle grid of four three-key rows, and a right column
 * holding delete, two punctuation keys and another switch key. The ten digits come from mChars
 * after randomArray is applied to it, and only those digit keys go through cacheKey.
 */
package com.symetor.keyboard.view;

import android.content.Context;
import android.view.KeyEvent;

import com.symetor.keyboard.keys.FnKey;
import com.symetor.keyboard.keys.KeyBoardView;
import com.symetor.keyboard.keys.KeyColumn;
import com.symetor.keyboard.keys.KeyRow;
import com.symetor.keyboard.keys.NumberKey;
import com.symetor.keyboard.keys.ResourceUtil;

public class NumberBoardView extends KeyBoardView {
	private final String[] mChars = { "1", "2", "3", "4", "5", "6", "7", "8",
			"9", "0" };
	private final String[] OThers = { "/", "?", "!", ":", ",", "." };

	public NumberBoardView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// randomArray runs before any key is built, so the grid reads the array in its final
		// order; here mChars is per instance, not static.
		randomArray(mChars);
		KeyRow row = new KeyRow(getContext());
		KeyColumn c0 = new KeyColumn(getContext(), 1);
		{
		// Punctuation keys pass the symbol as both caption and text with key code 0.
		c0.add(new FnKey(getContext(), OThers[0], OThers[0], 0, 1));
		c0.add(new FnKey(getContext(), OThers[1], OThers[1], 0, 1));
		c0.add(new FnKey(getContext(), OThers[2], OThers[2], 0, 1));
		c0.add(new FnKey(getContext(), OThers[3], OThers[3], 0, 1));

		c0.add(new FnKey(getContext(), "Abc", null, 180, 1F));
		}
		row.addColumn(c0);
		KeyColumn c3 = new KeyColumn(getContext(), 0.4F);

		KeyRow r1 = new KeyRow(getContext(), 0);
		// Digits fill the grid in array order: indices 0 to 8 across the first three rows and
		// index 9 in the middle of the fourth.
		r1.add(cacheKey(new NumberKey(getContext(), mChars[0], mChars[0], 0, 1F)));
		r1.add(cacheKey(new NumberKey(getContext(), mChars[1], mChars[1], 0, 1F)));
		r1.add(cacheKey(new NumberKey(getContext(), mChars[2], mChars[2], 0, 1F)));
		c3.addRow(r1);

		KeyRow r2 = new KeyRow(getContext(), 0);
		r2.add(cacheKey(new NumberKey(getContext(), mChars[3], mChars[3], 0, 1F)));
		r2.add(cacheKey(new NumberKey(getContext(), mChars[4], mChars[4], 0, 1F)));
		r2.add(cacheKey(new NumberKey(getContext(), mChars[5], mChars[5], 0, 1F)));
		c3.addRow(r2);

		KeyRow r3 = new KeyRow(getContext(), 0);
		r3.add(cacheKey(new NumberKey(getContext(), mChars[6], mChars[6], 0, 1F)));
		r3.add(cacheKey(new NumberKey(getContext(), mChars[7], mChars[7], 0, 1F)));
		r3.add(cacheKey(new NumberKey(getContext(), mChars[8], mChars[8], 0, 1F)));
		c3.addRow(r3);

		KeyRow r4 = new KeyRow(getContext(), 0);
		// The '@' and space keys flank the last digit and are not cached.
		r4.add(new NumberKey(getContext(), "@", "@", 0, 1F));
		r4.add(cacheKey(new NumberKey(getContext(), mChars[9], mChars[9], 0, 1F)));
		r4.add(new NumberKey(getContext(), "  ", " ", 0, 1F,ResourceUtil.getDrawableByName("num_space_before.9.png"),ResourceUtil.getDrawableByName("num_space_click.9.png")));
		c3.addRow(r4);

		row.addColumn(c3);

		KeyColumn c5 = new KeyColumn(getContext(), 1);
		// The delete key is identified only by KEYCODE_DEL and its two drawables, with no caption
		// or text.
		c5.add(new FnKey(getContext(), "", null, KeyEvent.KEYCODE_DEL, 1F,ResourceUtil.getDrawableByName("fuhao_delete_before.9.png"),ResourceUtil.getDrawableByName("fuhao_delete_click.9.png")));

		c5.add(new FnKey(getContext(), OThers[4], OThers[4], 0, 1F));
		c5.add(new FnKey(getContext(), OThers[5], OThers[5], 0, 1F));
		c5.add(new FnKey(getContext(), "符", null, 120, 1F));
		row.addColumn(c5);


		addView(row);

	}

}
