package com.symetor.keyboard.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.symetor.keyboard.Keyboard;
import com.edog.ELibrary;

/**
 * Test activity holding four Keyboard fields and several EditText fields.
 */
public class MainActivity extends Activity {
	private Context context = this;
	private Button button = null;
	private EditText TestEdit = null;
	private View view = null;
	private Keyboard kb1;
	private Keyboard kb2;
	private Keyboard kb3;
	private Keyboard kb4;

	private EditText encEdit;
	private EditText TopEdit;
	private EditText sysEdit;
	private EditText NeedEdit;
	private Button another;
	String str = null;

	static {
		ELibrary.getLibrary().i1("MTI1Mw==");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private View.OnClickListener mlistener = new View.OnClickListener() {

		static {
			ELibrary.getLibrary().i1("MTI0OQ==");
		}

		@Override
		public void onClick(View v) {

		}

	};

	/**
	 * Delivers screen off, screen on and unlock events once begin is called with a listener.
	 */
	ScreenListener mScreen;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}

	private View.OnClickListener mAnotherListener = new View.OnClickListener() {

		static {
			ELibrary.getLibrary().i1("MTI1MA==");
		}

		@Override
		public void onClick(View v) {
		}
	};
}
