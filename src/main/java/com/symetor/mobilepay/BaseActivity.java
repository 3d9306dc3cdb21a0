/*
 * Base for the app's screens. onCreate creates the SafeLibrary, opens the "config" preferences,
 * installs BaseActivityHandler, records the screen as GlobalInfo.currentActivity and registers it
 * with BTCCMWApplication. onResume and every user interaction call BeiJingTimeService.markUse,
 * which restarts the idle timeout. The class also provides the shared title bar and bottom menu
 * lookup, and a launch marker that myStartActvity sets and checkStartLegao checks. It hides the
 * soft keyboard when a tap lands outside the focused EditText.
 */
package com.symetor.mobilepay;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.edog.ELibrary;
import com.symetor.request.BTCCMWApplication;

import java.util.List;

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
	/**
	 * Static and shared by all screens, so the last lifecycle call decides its value. When screen
	 * A pauses and screen B resumes, B's onResume sets it back to false.
	 */
	public static boolean isBehind = false;

	public SharedPreferences sp;
	public CCB.NETBANK.SAFE.SafeLibrary lib;

	/**
	 * A field initializer, so it runs when the activity is constructed, before onCreate, using
	 * whatever GlobalInfo.channelConfig holds at that moment.
	 */
	public ChannelSession sdpboc = ChannelFactory.create(GlobalInfo.channelConfig);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lib = new CCB.NETBANK.SAFE.SafeLibrary(this);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		handler = new BaseActivityHandler(this);
		// BeiJingTimeOutReceiver reads currentActivity to find a screen for its dialog. onResume
		// sets it again, so a screen the user returns to takes it back.
		GlobalInfo.currentActivity = this;
		BTCCMWApplication.addActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isBehind = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isBehind = false;
		GlobalInfo.currentActivity = this;
		// Each resume counts as use, so it pushes the idle alarm another IDLE_TIME into the
		// future.
		BeiJingTimeService.markUse(this);
	}

	/**
	 * 触摸或按键也算一次使用
	 */
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		BeiJingTimeService.markUse(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 标题栏：返回、设置、标题、副标题；底部菜单
	 */
	protected void initTitleAndBottom() {
		back = (ImageButton) findViewById(R.id.back);
		// The null checks let layouts without back or setting buttons use this method. The text
		// views stay null when the layout lacks them, so callers such as title.setText need a
		// layout that has a title.
		if (back != null) {
			back.setOnClickListener(new BaseActivityClickListener(this));
		}
		setting = (ImageButton) findViewById(R.id.setting);
		if (setting != null) {
			setting.setOnClickListener(new BaseActivityTapListener(this));
		}
		title = (TextView) findViewById(R.id.title);
		subtitle = (TextView) findViewById(R.id.subtitle);
		bottom_menu_left = (TextView) findViewById(R.id.bottom_menu_left);
		bottom_menu_center = (TextView) findViewById(R.id.bottom_menu_center);
		bottom_menu_right = (TextView) findViewById(R.id.bottom_menu_right);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BTCCMWApplication.removeActivity(this);
	}

	protected void showMyToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	protected void showMyToast(int message_id) {
		Toast.makeText(this, message_id, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 启动界面：带上合法启动的标记；animation为true时等待结果，enter_tile_id为请求码
	 */
	public void myStartActvity(Intent intent, boolean animation,
			int enter_tile_id) {
		// A screen opened this way carries intentTag=intentContent, so its checkStartLegao keeps
		// it open. A screen launched any other way finishes.
		intent.putExtra("intentTag", "intentContent");
		if (animation) {
			// enter_tile_id is the request code, and the result returns through onActivityResult.
			startActivityForResult(intent, enter_tile_id);
		} else {
			startActivity(intent);
		}
	}

	/**
	 * 检查启动是否合法：没有myStartActvity带上的标记时关闭界面
	 */
	public void checkStartLegao(Intent intent) {
		if (!"intentContent".equals(intent.getStringExtra("intentTag"))) {
			finish();
		}
	}

	/**
	 * 程序是否已退到后台：最上面的任务不是本程序时为true
	 */
	public static boolean isApplicationBroughtToBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		// Only the top task is requested. An empty list, or a top activity from this package,
		// counts as being in the foreground.
		if (tasks != null && !tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (topActivity != null && !topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public void hideKeyboard() {
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 点在输入框以外时收起软键盘
		if (ev.getAction() == MotionEvent.ACTION_DOWN && isShouldHideInput(getCurrentFocus(), ev)) {
			hideKeyboard();
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 触点是否落在当前输入框以外
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v instanceof EditText) {
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			// Strict comparisons count a touch exactly on the edge as outside. Example: an
			// EditText at left 100 and width 200 keeps the keyboard for x=150 and hides it for
			// x=350.
			return !(event.getX() > left && event.getX() < left + v.getWidth()
					&& event.getY() > top && event.getY() < top + v.getHeight());
		}
		return false;
	}

	private DialogInterface.OnClickListener mExitAppClickListener = new BaseActivityDialogListener(
			this);

	public String getRunningActivityName() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		// Returns null when no task or top activity is reported. Otherwise it returns the top
		// activity's class name.
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return null;
		}
		return tasks.get(0).topActivity.getClassName();
	}
}
