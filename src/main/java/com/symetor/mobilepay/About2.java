/*
 * About screen showing the app name, whether the device has NFC hardware, and whether the app
 * holds the NFC permission. initViews looks up every view, fills these texts, and attaches
 * separate listener objects to the back, left and right buttons. onClick closes the screen, first
 * dismissing the dialog field if it is showing.
 */
package com.symetor.mobilepay;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.edog.ELibrary;

public class About2 extends BaseActivity implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTMxNA==");
	}

	private TextView titleView;
	private ImageButton backButton;
	private TextView messageView;
	private Button leftButton;
	private Button rightButton;

	private TextView hintView;
	private TextView tipView;

	private TextView amountView;
	private TextView noteView;
	private TextView contentView;

	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about2);
		// The views exist only after setContentView, so initViews has to come after it.
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageButton) findViewById(R.id.back);
		messageView = (TextView) findViewById(R.id.about2_message);
		leftButton = (Button) findViewById(R.id.about2_left);
		rightButton = (Button) findViewById(R.id.about2_right);
		hintView = (TextView) findViewById(R.id.about2_hint);
		tipView = (TextView) findViewById(R.id.about2_tip);
		amountView = (TextView) findViewById(R.id.about2_amount);
		noteView = (TextView) findViewById(R.id.about2_note);
		contentView = (TextView) findViewById(R.id.about2_content);
		titleView.setText("关于本机");
		messageView.setText(getString(R.string.app_name));
		// 本机的NFC功能与程序的NFC权限
		hintView.setText(getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC) ? "本机支持NFC" : "本机不支持NFC");
		// Evaluated once at creation, so the text does not change while the screen stays open.
		tipView.setText(checkPermission() ? "NFC权限：已授权" : "NFC权限：未授权");
		backButton.setOnClickListener(new About2ClickListener(this));
		leftButton.setOnClickListener(new AboutActionClickListener(this));
		rightButton.setOnClickListener(new AboutClickListener3(this));
	}

	@Override
	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		finish();
	}

	private boolean checkPermission() {
		// The NFC permission is a normal-level permission. It is granted at install when the app's
		// manifest declares it, so the result depends on the manifest rather than on a user
		// prompt.
		return checkCallingOrSelfPermission(Manifest.permission.NFC) == PackageManager.PERMISSION_GRANTED;
	}
}
