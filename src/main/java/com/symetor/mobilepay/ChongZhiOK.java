package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.edog.ELibrary;

public class ChongZhiOK extends BaseActivity {

	static {
		ELibrary.getLibrary().i1("MTMyMQ==");
	}
	
	private Button ok;
	private TextView bnameWidegth;
	private TextView amount;
	private TextView cardNo;
	private TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
