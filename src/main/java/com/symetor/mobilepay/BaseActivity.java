package com.symetor.mobilepay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.edog.ELibrary;

import unnamed.ChannelSession;
import unnamed.ChannelFactory;
import unnamed.GlobalInfo;

public class BaseActivity extends Activity {
	static {
		ELibrary.getLibrary().i1("MTAyMQ==");
	}

	protected Handler handler;
	public static final int NOSUPPORTEDDEVICE = 4132;
	protected ImageButton back;
	protected ImageButton setting;
	protected TextView subtitle;
	protected TextView title;
	TextView bottom_menu_left;
	TextView bottom_menu_center;
	TextView bottom_menu_right;
	public static boolean isBehind = false;

	public SharedPreferences sp;
	public CCB.NETBANK.SAFE.SafeLibrary lib;

	public ChannelSession sdpboc = ChannelFactory.create(GlobalInfo.channelConfig);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	}

	@Override
	protected void onPause() {
		
	}

	@Override
	protected void onResume() {
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		
	}

	@Override
	protected void onStop() {
		
	}

	protected void initTitleAndBottom() {
		
	}

	@Override
	protected void onDestroy() {
		
	}

	protected void showMyToast(String message) {
		
	}

	protected void showMyToast(int message_id) {
		
	}

	public void myStartActvity(Intent intent, boolean animation,
			int enter_tile_id) {
		
	}

	public void checkStartLegao(Intent intent) {
		
	}

	public static boolean isApplicationBroughtToBackground(Context context) {
		return false;
	}

	public void hideKeyboard() {
		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return false;
	}

	public boolean isShouldHideInput(View v, MotionEvent event) {
		return false;
	}

	private DialogInterface.OnClickListener mExitAppClickListener = new BaseActivityDialogListener(
			this);

	public String getRunningActivityName() {
		return null;
	}
}
