/*
 * A disabled, blank Key that only takes a layout weight: the empty caption draws nothing, and
 * touches are refused.
 */
package com.symetor.keyboard.keys;

import android.content.Context;

/**
 * 空白占位键：不显示也不送出任何字符（KeyColumn把它直接放进列，isSpacer()为false）
 */
public class SpacerKey extends Key {

	public SpacerKey(Context context, float weight) {
		super(context, "", null, 0, weight, null, null);
		setEnabled(false);
	}
}
