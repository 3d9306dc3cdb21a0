/*
 * Main screen. onCreate starts a silent update check, may route to an unlock screen, loads
 * CardHomeFragment and a left sliding menu holding MenuFragment, binds HomeService, sets
 * GlobalInfo.hceEnabled and runs AccessChecker with a callback holding this activity. It then
 * opens WelcomeActivity on first use, or otherwise registers the app as the default HCE app. The
 * static fields networkChecked, checkPasswordOnStart and cardRecord are shared with other classes,
 * and checkNetworkState clears networkChecked. dispatchTouchEvent stops menu swipes that start on
 * the ad pager.
 */
package com.symetor.mobilepay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.util.PreferenceUtils;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.lock.UnlockGesturePasswordActivity;
import com.symetor.mobilepay.appupdate.UpdateManager;
import com.symetor.mobilepay.ui.common.AdViewPager;
import com.symetor.mobilepay.view.slidingmenu.SlidingMenu;
import com.symetor.ui.WelcomeActivity;

import unnamed.AccessChecker;
import unnamed.CardHomeFragment;
import unnamed.CardSession;
import unnamed.CardSettingsStore;
import unnamed.Command;
import unnamed.CommandFactory;
import unnamed.GlobalInfo;
import unnamed.Logger;
import unnamed.MenuFragment;
import unnamed.NetworkStateListener;
import unnamed.SdConnection;
import unnamed.ToastUtil;
import unnamed.TransferContactStore;

/**
 * 移动支付主界面
 */
@SuppressLint("NewApi")
public class MobilePay extends BaseActivity {

	/**
	 * Holds this activity, not the application context, and is used for dialogs, intents and
	 * preferences.
	 */
	private static Context appContext;

	public static boolean networkChecked = true;

	public static boolean checkPasswordOnStart = true;

	/**
	 * Shared card session; MyCard also builds its card-read command from it.
	 */
	public static CardSession cardRecord = new CardSession(0);

	/**
	 * True between onResume and onPause.
	 */
	public boolean resumed;

	// 侧滑 Menu
	private SlidingMenu slidingMenu;

	private CardHomeFragment mainFragment;

	// 首页的 viewpager 对象
	private AdViewPager adViewPager;
	//service 内置
	HomeService homeService;
	/*** 通信组件服务连接 */
	private ServiceConnection homeServiceConnection = new MobilePayServiceConnection(this);

	private static DialogInterface.OnClickListener unusedClickListener = new GenericDialogClickListener();

	private DialogInterface.OnClickListener settingsClickListener = new MobilePayDialogClickListener(this);

	private static DialogInterface.OnClickListener continueClickListener = new ConfirmDialogClickListener();

	/*** 服务回调 */
	private NetworkStateListener networkCallback = new MobilePayStateListener(this);
	
	private Thread networkThread = new MobilePayWorkerThread(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobilepay_activity_main);

		GlobalInfo.appContext = getApplicationContext();
		// Being static, this points at the most recently created MobilePay.
		appContext = this;
		/*** 检查版本更新 */
		UpdateManager updateManager = new UpdateManager(this);
		updateManager.updateAppVersionSlient();
		
		// The lock check runs before the fragments are loaded, and only while the static flag is
		// true.
		if (checkPasswordOnStart) {
			checkPasswordLock();
		}
		// 加载 主页 viewpager
		mainFragment = new CardHomeFragment();
		// mainFragment must exist before any touch arrives, because dispatchTouchEvent asks it for
		// the ad pager.
		getFragmentManager().beginTransaction().replace(R.id.mainTabContent, mainFragment).commit();
		// 加载 侧滑菜单
		// 配置滑动菜单
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);// 设置是左滑还是右滑，还是左右都可以滑
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);// 设置触摸屏幕的模式
		slidingMenu.setShadowWidthRes(R.dimen.dp50);
		slidingMenu.setShadowDrawable(R.drawable.slide_menu_background);
		slidingMenu.setBehindOffsetRes(R.dimen.dp150);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		// setMenu inflates the layout holding R.id.menu_frame, which the transaction below then
		// fills with MenuFragment.
		slidingMenu.setMenu(R.layout.menu_frame);
		getFragmentManager().beginTransaction().replace(R.id.menu_frame, new MenuFragment()).commit();
		
		// 绑定服务
		bindHomeService();
		// 启用HCE：设置中开关的状态，未设置过时按手机是否支持HCE
		GlobalInfo.hceEnabled = PreferenceUtils.getPrefBoolean(appContext, "hce_enabled", YunpayHBFactory.getInstance().isDeviceSupportHCE());
		// 检测网络状态
		AccessChecker.check(appContext, false, new MobilePayCallbackListener(this));
		// A missing first_use preference reads as false and opens WelcomeActivity. Only when it is
		// true is the app made the default HCE app, and then only on devices that support HCE.
		boolean isFirstUse = PreferenceUtils.getPrefBoolean(appContext, "first_use", false);
		if (!isFirstUse) {//如果是第一次使用的话，跳转到欢迎使用界面
			Intent intent = new Intent(appContext, WelcomeActivity.class);
			myStartActvity(intent, true, 1000);

		} else {//设置当期 app 为默认 hce app
			boolean supportHce = YunpayHBFactory.getInstance().isDeviceSupportHCE();
			if (supportHce) {
				YunpayHBFactory.getInstance().setDefaultHCEAPP(this);

			}
		}
	}

	/**
	 * 检查网络状态
	 */
	void checkNetworkState() {
		// With a network and HCE enabled, the card list is read through SdConnection only while
		// TransferContactStore.contactFlag is exactly "false". Without a network, a dialog offers
		// network settings or continuing.
		if (GlobalInfo.networkAvailable) {
			if (GlobalInfo.hceEnabled) {
				if (TransferContactStore.contactFlag.equals("false")) {
					SdConnection.processCommand(this, (Command) CommandFactory.create(cardRecord));
				}
			}
		} else {
			ToastUtil.showDialog(appContext, "无法检测到可用网络，是否进行网络设置？", true, true, settingsClickListener,
					continueClickListener, "设置网络", "继续使用");
		}
		// Cleared on every path, whichever branch ran.
		MobilePay.networkChecked = false;
	}

	/**
	 * 绑定 HomeService
	 */
	private void bindHomeService() {
		Intent intent = new Intent(appContext, HomeService.class);
		// BIND_AUTO_CREATE creates the service if needed, and homeServiceConnection receives the
		// connection.
		bindService(intent, homeServiceConnection, Context.BIND_AUTO_CREATE);
		}

	protected void onDestroy() {
		if (homeServiceConnection != null) {
			// Unbinding is done before super.onDestroy.
			unbindService(homeServiceConnection);
		}
		super.onDestroy();
	}

	/**
	 * 检查申请解锁到后面输入解锁类型
	 */
	public void checkPasswordLock() {
		// Reads the encrypted PWD_TYPE setting: a decrypted "1" opens gesture unlock, "0" opens
		// numeric unlock, and any other value does nothing. With no setting row, the user is sent
		// to ForgetPWD only if at least one HCE card exists. Every target gets this class name as
		// "from".
		Logger.d("************normallist size*************" + TransferContactStore.normalCardList.size());
		Logger.i("正常卡数量：" + TransferContactStore.normalCardList.size());
		CardSettingsStore dbHelper = new CardSettingsStore(appContext, lib);;
		Cursor cursor = null;
		
		try {
			cursor = dbHelper.queryConfigure("PWD_TYPE");
			// Only the first matching row is read.
			if (cursor != null && cursor.moveToNext()) {
				String title = dbHelper.decrypt(cursor.getString(cursor.getColumnIndex("value")));
				if ("1".equals(title)) {
					// 手势密码解锁
					Logger.i("手势密码解锁");
					Intent intent = new Intent(appContext, UnlockGesturePasswordActivity.class);
					intent.putExtra("from", MobilePay.class.getName());
					this.myStartActvity(intent, false, 0);
				} else if ("0".equals(title)) {
					// 数字密码解锁
					Logger.i("数字密码解锁");
					Intent intent = new Intent(appContext, NumPasswordActivity.class);
					intent.putExtra("from", MobilePay.class.getName());
					this.myStartActvity(intent, false, 0);
				}
			} else {
				if (HCECardModel.getAllCardCount(appContext) > 0) {
					Logger.i("没有密码");
					Intent intent = new Intent(appContext, ForgetPWD.class);
					intent.putExtra("from", MobilePay.class.getName());
					this.myStartActvity(intent, false, 0);
				}
			}

		} catch (Exception e) {
			// Errors are printed and swallowed; the finally block still closes the cursor and
			// refreshes the store.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.refresh();
		}

	}

	@Override
	public void onBackPressed() {
		//如果侧滑菜单不为null 并且已经显示那么点返回按钮的时候就停止侧滑
		//如果侧滑菜单为null或者没有显示就进入退出程序流程
		if (slidingMenu!=null &&slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		} else {
			confirmExit();
		}
	}
	/**
	 * 显示确认退出
	 */
	public void confirmExit() {
		ToastUtil.showDialog(appContext, "确定退出随芯用？", true, true);

	}
	
	public SlidingMenu getSlidingMenu() {
			return slidingMenu;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The touch mode is decided once per gesture, on the first press, before the event is
		// passed on.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 获取 viewpager 的坐标和根据坐标单击事件移动侧滑菜单
			int x = ((int) ev.getX());
			int y = ((int) ev.getY());
			// The pager is fetched on each press, so a replaced pager is picked up.
			adViewPager = mainFragment.getAdPager();
			View homeView = adViewPager;
			
			int l = homeView.getLeft();
			int t = homeView.getTop();
			int r = l + adViewPager.getWidth();
			int b = t + adViewPager.getHeight();
			// Strict bounds: for a pager at left 0, top 200, size 1080x400, a down press counts as
			// inside only when 0 < x < 1080 and 200 < y < 600. Inside no swipe opens the menu,
			// anywhere else a swipe does.
			if (x > l && x < r && y > t && y < b) {
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			} else {
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			}
		}

		// The event always continues to normal dispatch; only the menu's touch mode changes.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only result code 1002 repeats the default-HCE registration; the request code is not
		// checked.
		if (resultCode == 1002) {
			//设置当期 app 为默认 hce app
			boolean supportHce = YunpayHBFactory.getInstance().isDeviceSupportHCE();
			if (supportHce) {
				YunpayHBFactory.getInstance().setDefaultHCEAPP(this);

			}
		}
	}
	@Override
	protected void onResume() {
		
		super.onResume();
		resumed = true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}
}
