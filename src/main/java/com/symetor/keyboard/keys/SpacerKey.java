package com.symetor.keyboard.keys;

import android.content.Context;

/**
 * 占位键：没有文字和背景，只占宽度
 */
public class SpacerKey extends Key {

	public SpacerKey(Context context, float weight) {
		super(context, "", null, 0, weight, null, null);
	}
}
