package com.symetor.keyboard.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.symetor.keyboard.Keyboard;
import com.edog.ELibrary;

public class Another extends Activity {
	private Keyboard kb1;
	private EditText encEdit;
	private Button button;

	static {
		ELibrary.getLibrary().i1("MTI0OA==");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private View.OnClickListener mListener = new View.OnClickListener() {

		static {
			ELibrary.getLibrary().i1("MTI0Ng==");
		}

		@Override
		public void onClick(View v) {
		}
	};

}
