/*
 * Demo screen with a single input box bound to an encrypting Keyboard. AnotherCardStateListener
 * stores the plain text the keyboard reports when it closes into str, and the button toasts that
 * text along with any cipher text kb1 holds. Until the keyboard has closed at least once, str is
 * null and the toast reads "null".
 */
package com.symetor.keyboard.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.R;
import com.edog.ELibrary;

import unnamed.SafeChars;

public class Another extends Activity {
	private Keyboard kb1;
	private EditText encEdit;
	private Button button;
	String str = null;

	static {
		ELibrary.getLibrary().i1("MTI0OA==");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keyboard_demo_another);
		encEdit = (EditText) findViewById(R.id.encEdit);
		button = (Button) findViewById(R.id.button);
		// 加密输入框绑定安全键盘
		kb1 = new Keyboard(this);
		// Encryption is switched on here, which is why the click handler asks kb1 for
		// getEncryptRes().
		kb1.setEncrypt(true, new SafeChars());
		kb1.bind(encEdit, new AnotherCardStateListener(this));
		button.setOnClickListener(mListener);
	}

	private View.OnClickListener mListener = new View.OnClickListener() {

		static {
			ELibrary.getLibrary().i1("MTI0Ng==");
		}

		@Override
		public void onClick(View v) {
			// 显示键盘收起时的输入（掩码），按完成后有密文时一并显示
			String cipher = kb1.getEncryptRes();
			// A null or empty cipher adds nothing, so the toast then holds only the input line.
			Toast.makeText(Another.this, "输入：" + str + (TextUtils.isEmpty(cipher) ? "" : "\n密文：" + cipher),
					Toast.LENGTH_LONG).show();
		}
	};

}
