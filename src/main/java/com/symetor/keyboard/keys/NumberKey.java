/*
 * Digit key: it keeps LetterKey's text colours, turns the floating preview off, and by default
 * uses the num images.
 */
package com.symetor.keyboard.keys;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class NumberKey extends LetterKey {

	public NumberKey(Context context, String code, String label, int weight,
			float weight2, Drawable keyH, Drawable keyV) {
		super(context, code, label, weight, weight2, keyH, keyV);
		// LetterKey's constructor turned the preview on, so this call has to come after super to
		// take effect.
		this.setShowFloat(false);
	}

	public NumberKey(Context context, String code, String label, int weight,
			float weight2) {
		this(context, code, label, weight, weight2, ResourceUtil.getDrawableByName("num_before.9.png"),
				ResourceUtil.getDrawableByName("num_clicked.9.png"));
		this.setShowFloat(false);
	}
}
