package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.Button;

import com.edog.ELibrary;

import java.util.ArrayList;

public class ZhuanZhang extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM0OA==");
	}
	

	Button nextButton;

	String payeeName;
	String payeeAccount;

	/**
	 * Starts as an empty list, so it is non-null from construction.
	 */
	private ArrayList<String> recentPayees = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
	}
	
}
