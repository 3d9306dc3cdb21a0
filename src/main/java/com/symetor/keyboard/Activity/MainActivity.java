/*
 * Main demo screen with four Keyboard objects, each bound to one input box; only kb2 encrypts, and
 * sysEdit is bound to none. Every keyboard gets its own MainCardStateListener, and all of them
 * write into the shared str, so str holds the text from whichever keyboard closed last. A
 * ScreenListener started in onCreate reports screen on, off and unlock to MainScreenStateListener,
 * and onDestroy unregisters it. The second button opens Another.
 */
package com.symetor.keyboard.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.R;
import com.edog.ELibrary;

import unnamed.SafeChars;

public class MainActivity extends Activity {
	/**
	 * Field initializers run at construction, so context is this activity itself.
	 */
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
		setContentView(R.layout.keyboard_demo_main);
		button = (Button) findViewById(R.id.button);
		another = (Button) findViewById(R.id.another);
		TestEdit = (EditText) findViewById(R.id.TestEdit);
		encEdit = (EditText) findViewById(R.id.encEdit);
		TopEdit = (EditText) findViewById(R.id.TopEdit);
		sysEdit = (EditText) findViewById(R.id.sysEdit);
		NeedEdit = (EditText) findViewById(R.id.NeedEdit);

		// 四个安全键盘各绑一个输入框，encEdit加密；sysEdit用系统输入法
		kb1 = new Keyboard(context);
		kb1.setEncrypt(false, null);
		kb1.bind(TestEdit, new MainCardStateListener(this));
		kb2 = new Keyboard(context);
		// Only kb2 encrypts, so mlistener reads cipher text from kb2 alone.
		kb2.setEncrypt(true, new SafeChars());
		kb2.bind(encEdit, new MainCardStateListener(this));
		kb3 = new Keyboard(context);
		kb3.setEncrypt(false, null);
		kb3.bind(TopEdit, new MainCardStateListener(this));
		kb4 = new Keyboard(context);
		kb4.setEncrypt(false, null);
		kb4.bind(NeedEdit, new MainCardStateListener(this));

		button.setOnClickListener(mlistener);
		another.setOnClickListener(mAnotherListener);

		// mScreen must be set here because onDestroy calls unregisterListener on it. begin
		// registers the receiver and reports the current screen state right away.
		mScreen = new ScreenListener(context);
		// getIntent() is captured now so that, after unlock, the page can be restarted with the
		// same intent.
		mScreen.begin(new MainScreenStateListener(this, getIntent()));
	}

	private View.OnClickListener mlistener = new View.OnClickListener() {

		static {
			ELibrary.getLibrary().i1("MTI0OQ==");
		}

		@Override
		public void onClick(View v) {
			// 显示键盘收起时的输入，加密框按完成后有密文时一并显示
			String cipher = kb2.getEncryptRes();
			// str comes from whichever keyboard closed last, which may not be encEdit, while the
			// cipher always comes from kb2.
			Toast.makeText(context, "输入：" + str + (TextUtils.isEmpty(cipher) ? "" : "\n密文：" + cipher),
					Toast.LENGTH_LONG).show();
		}

	};

	ScreenListener mScreen;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call made inside mScreen.begin in onCreate.
		mScreen.unregisterListener();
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
			startActivity(new Intent(context, Another.class));
		}
	};
}
