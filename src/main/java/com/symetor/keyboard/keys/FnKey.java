/*
 * Function key: a Key with the symbol-key images by default and the floating preview turned off.
 * onDraw only calls Key's onDraw.
 */
package com.symetor.keyboard.keys;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.edog.ELibrary;

public class FnKey extends Key {

	static {
		ELibrary.getLibrary().i1("MTI2NQ==");
	}

	public FnKey(Context context, String label, String code, int weight,
			float weight2) {
		// The short form loads both images through ResourceUtil, which returns null for an asset
		// it cannot load.
		this(context, label, code, weight, weight2, ResourceUtil.getDrawableByName("num_fuhao_before.9.png"),
				ResourceUtil.getDrawableByName("num_fuhao_clicked.9.png"));
	}

	public FnKey(Context context, String label, String code, int weight,
			float weight2, Drawable keyH, Drawable keyV) {
		super(context, label, code, weight, weight2, keyH, keyV);
		// Key receives the arguments first; only then is the preview turned off.
		this.setShowFloat(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
