/*
 * Letter key: a Key with the letter images by default, the floating preview on, and text colours
 * opaque white and opaque black given to setTextColorStateList. NumberKey builds on it.
 */
package com.symetor.keyboard.keys;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.edog.ELibrary;

public class LetterKey extends Key {

	static {
		ELibrary.getLibrary().i1("MTI3MQ==");
	}

	public LetterKey(Context context, String code, String label, int weight,
			float weight2, Drawable keyH, Drawable keyV) {
		super(context, code, label, weight, weight2, keyH, keyV);
		this.setShowFloat(true);
		this.setTextColorStateList(0xffffffff, 0xff000000);
	}

	public LetterKey(Context context, String code, String label, int weight,
			float weight2) {
		// Both images come through ResourceUtil, which returns null for an asset it cannot load.
		this(context, code, label, weight, weight2, ResourceUtil.getDrawableByName("letter_before.9.png"),
				ResourceUtil.getDrawableByName("letter_clicked.9.png"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
