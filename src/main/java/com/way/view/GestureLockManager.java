package com.way.view;

import android.content.Context;

/**
 * 手势密码管理
 */
public class GestureLockManager {
	private final Context context;

	public GestureLockManager(Context context) {
		this.context = context;
	}
}
