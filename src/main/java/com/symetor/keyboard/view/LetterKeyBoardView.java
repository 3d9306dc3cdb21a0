package com.symetor.keyboard.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.symetor.keyboard.keys.FnKey;
import com.symetor.keyboard.keys.Key;
import com.symetor.keyboard.keys.KeyBoardView;
import com.symetor.keyboard.keys.KeyRow;
import com.symetor.keyboard.keys.LetterKey;
import com.symetor.keyboard.keys.ResourceUtil;
import com.edog.ELibrary;

/**
 * Letter layout. The 26 letters fill rows of 10, 9 and 7 keys. Caps lock and delete frame the
 * third row, and a row of function keys sits below.
 */
public class LetterKeyBoardView extends KeyBoardView {
	/**
	 * 随机数组
	 */
	private static String[] mChars = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z" };


	LinearLayout.LayoutParams rowParams ;

	int charIndex = 0;

	/**
	 * 是否大写
	 */
	private boolean mIsUpper = false;


	public LetterKeyBoardView(Context context) {
		super(context);
		// This must run before any key is built, because every letter key takes its position from
		// this array.
		randomArray(mChars);
		this.setOrientation(VERTICAL);
		final FnKey key;
		// Both constructor arguments read the same slot: Java evaluates them left to right and
		// only the second increments. So the first key gets mChars[0] twice and charIndex becomes
		// 1. The 10 + 9 + 7 keys use exactly the 26 entries; one more key would throw
		// ArrayIndexOutOfBoundsException.
		charIndex = 0 ;{
			KeyRow row = new KeyRow(getContext());
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			this.addView(row);
		}
		{
			KeyRow row = new KeyRow(getContext(), 0.1F);
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			this.addView(row);
		}
		{
			KeyRow row = new KeyRow(getContext());
			// This key is kept in the final local so the listener can be attached after all rows
			// exist. Caps lock and delete do not go through cacheKey, unlike the letters.
			key = new FnKey(getContext(), "", null, KeyEvent.KEYCODE_CAPS_LOCK, 0.95F,ResourceUtil.getDrawableByName("upcase_before.9.png"),ResourceUtil.getDrawableByName("upcase_click.9.png"));
			row.add(key);
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(cacheKey(new LetterKey(getContext(), mChars[charIndex], mChars[charIndex ++ ], 0, 1F)));
			row.add(new FnKey(getContext(), "", null, KeyEvent.KEYCODE_DEL, 0.95F,ResourceUtil.getDrawableByName("letter_delete_before.9.png"),ResourceUtil.getDrawableByName("letter_delete_click.9.png")));
			this.addView(row);


		}
		{
			KeyRow row = new KeyRow(getContext());

			// Codes 78, 120 and 180 are shared by the labelled function keys on all three boards,
			// so change them together.
			row.add(new FnKey(getContext(), ".?123", null, 78, 1F));
			row.add(new LetterKey(getContext(), "", " ", KeyEvent.KEYCODE_SPACE, 0.65F,ResourceUtil.getDrawableByName("space_before.9.png"),ResourceUtil.getDrawableByName("space_clicked.9.png")));
			row.add(new FnKey(getContext(), "#+=", null, 120, 1F));
			this.addView(row);

		}
		key.setPrivateOnClickListener(new OnClickListener(){

			static {
				ELibrary.getLibrary().i1("MTI3Mg==");
			}

			@Override
			public void onClick(View v) {
				// 大小写切换
				mIsUpper = !mIsUpper;
				for (Key letter : getCacheKeys()) {
					String face = mIsUpper ? letter.getCaption().toUpperCase() : letter.getCaption().toLowerCase();
					letter.setCaptionAndText(face, face);
				}
			}

		});
	}


}
