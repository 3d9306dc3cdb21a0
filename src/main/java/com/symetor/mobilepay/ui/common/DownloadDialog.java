package com.symetor.mobilepay.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog that shows how far a download has got, from 0 to 100.
 */
public class DownloadDialog extends Dialog {

	private ProgressBar progressBar;

	public DownloadDialog(Context context) {
		super(context);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		setContentView(progressBar);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}
}
