package com.symetor.mobilepay.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

/**
 * A waiting dialog: either the given view at the given size, or a plain spinning progress bar.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int width, int height, View layout, int style) {
		super(context, style);
		setContentView(layout);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = width;
		params.height = height;
		getWindow().setAttributes(params);
	}

	public LoadingDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(activity));
	}

	/**
	 * Shows the dialog unless the activity is already finishing.
	 */
	public void show(Activity activity) {
		if (!activity.isFinishing()) {
			show();
		}
	}
}
