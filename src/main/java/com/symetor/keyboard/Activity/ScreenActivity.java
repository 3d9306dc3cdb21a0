/*
 * Test screen with one button that broadcasts ACTION_SCREEN_OFF to reach a registered
 * ScreenListener.
 */
package com.symetor.keyboard.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.symetor.mobilepay.R;
import com.edog.ELibrary;

public class ScreenActivity extends Activity {
	/**
	 * Field initializer captures this activity as the context used for sendBroadcast.
	 */
	private Context mContenxt = this;
	private Button sendBroad;

	static {
		ELibrary.getLibrary().i1("MTI1NA==");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keyboard_demo_screen);
		sendBroad = (Button) findViewById(R.id.sendBroad);
		// 发出灭屏广播，ScreenListener收到后回调onScreenOff
		sendBroad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// If sendBroadcast throws SecurityException, the stack trace is printed and
					// the click otherwise does nothing.
					mContenxt.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
				} catch (SecurityException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
