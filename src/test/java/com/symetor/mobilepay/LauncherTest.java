/*
 * Drives the app from its launcher intent through the loading, guide, welcome and home screens,
 * checking which activity each step starts. splashToNext binds HomeService, builds LoadingActivity
 * and polls until an activity is started, pressing the positive button of any showing alert dialog
 * on the way. home() presses the welcome screen's start button first, so the splash hands over to
 * MobilePay. Started intents come from the application shadow's queue; each nextStarted call takes
 * one of them, so the checks must follow the order of the starts. startNext asserts an intent's
 * target class before it builds that class by reflection.
 */
package com.symetor.mobilepay;

import static com.symetor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.symetor.TestSupport;
import com.symetor.standin.StandInServer;

import CCB.NETBANK.SAFE.SafeLibrary;
import unnamed.CardSettingsStore;

/**
 * From the launcher, as the manifest starts it, to the home screen and from there on.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// the bank's servers are the stand-in on this machine
		StandInServer.start();
	}

	@Before
	public void newProcessThreads() {
		// each test is a new start of the app: its background tasks get threads of their own, and it
		// knows no card reader yet
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(task).start());
		com.symetor.request.BTCCMWApplication.typeList.clear();
	}

	@Test
	public void firstRunShowsGuideAndReachesHome() {
		// The same guide intent is used to build two guide screens, one to test skip and one to
		// test enter.
		Intent toGuide = splashToNext();
		// skip goes home
		Activity skipped = startNext(toGuide, "com.symetor.mobilepay.GuideActivity");
		skipped.findViewById(R.id.guide_skip).performClick();
		assertTrue(skipped.isFinishing());
		assertEquals("com.symetor.mobilepay.MobilePay", nextStarted().getComponent().getClassName());
		// the pages swipe, and enter goes home
		Activity guide = startNext(toGuide, "com.symetor.mobilepay.GuideActivity");
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		// The adapter has two pages, so 1 is the last page.
		assertEquals(2, pager.getAdapter().getCount());
		// swipe to the second page
		pager.setCurrentItem(1);
		idle();
		assertEquals(1, pager.getCurrentItem());
		guide.findViewById(R.id.guide_enter).performClick();
		idle();
		assertTrue(guide.isFinishing());
		// Home is built from the intent the guide started, and on first use home in turn starts
		// the welcome screen.
		Activity home = startNext(nextStarted(), "com.symetor.mobilepay.MobilePay");
		// first use: the welcome screen, whose result registers the app as HCE payment app
		Activity welcome = startNext(nextStarted(), "com.symetor.ui.WelcomeActivity");
		welcome.findViewById(R.id.welcome_start).performClick();
		assertTrue(welcome.isFinishing());
		assertEquals(1002, shadowOf(welcome).getResultCode());
		assertNotNull(home.findViewById(R.id.bannerViewPager));
	}

	@Test
	public void secondRunGoesStraightHome() {
		// With the start button already pressed, the splash goes to MobilePay instead of the
		// guide.
		welcomed();
		Intent next = splashToNext();
		assertEquals("com.symetor.mobilepay.MobilePay", next.getComponent().getClassName());
	}

	@Test
	public void homeShowsBannersAndEachEntryOpensItsScreenOrNotice() {
		// a phone with NFC and card emulation: the start records its card devices
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
		// Built after the NFC features are set, so the start sees them.
		Activity home = home();
		View banners = home.findViewById(R.id.bannerViewPager);
		assertTrue(banners.isShown());
		click(home, R.id.myCardListEntry);
		assertEquals("com.symetor.hce.PBOCHCE.Activity.YunpayCardListActivity", nextStarted().getComponent().getClassName());
		click(home, R.id.debitcardentry);
		assertEquals("com.symetor.nfc_activity.DebitNFCMainAccountInquiryXiuGai", nextStarted().getComponent().getClassName());
		// the first click on an NFC entry opens its screen
		click(home, R.id.subwayentry);
		assertEquals("com.symetor.ui.JiaoTongCardActivity", nextStarted().getComponent().getClassName());
		click(home, R.id.applyView);
		// applyView opens a notice dialog instead of a screen, and only its positive button moves
		// on.
		assertTrue(dialogMessages().contains("您还未持有云闪付借记卡，成功申请即可使用二维码取款功能。"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("com.symetor.hce.PBOCHCE.Activity.ApplyNewCardHCEActivity", nextStarted().getComponent().getClassName());
	}

	@Test
	public void sideMenuOpensClosesAndRowsOpenScreens() {
		MobilePay home = (MobilePay) home();
		click(home, R.id.scanButton);
		// The scan button opens the sliding menu.
		assertTrue(home.getSlidingMenu().isMenuShowing());
		// Each row pairs a menu label with the activity class its click must start.
		String[][] rows = { { "我的卡片", "com.symetor.mobilepay.MyCard" }, { "转账", "com.symetor.mobilepay.ZhuanZhang" },
				{ "话费充值", "com.symetor.mobilepay.HuaFeiChongZhi" }, { "信生活", "com.symetor.mobilepay.XinLifeActivity" },
				{ "账户余额", "com.symetor.mobilepay.Account" }, { "交易记录", "com.symetor.nfc_activity.TradeRecord" },
				{ "NFC手机银行", "com.symetor.nfc_activity.NFCMenu" },
				{ "设置", "com.symetor.mobilepay.Setting" }, { "帮助", "com.symetor.mobilepay.Describe" } };
		View menu = home.findViewById(R.id.menu_frame);
		// find locates the label's TextView inside the menu, and its parent row is clicked; each
		// started intent is taken before the next row is clicked.
		for (String[] row : rows) {
			((View) find(menu, row[0]).getParent()).performClick();
			idle();
			assertEquals(row[1], nextStarted().getComponent().getClassName());
		}
		// With the menu open, back closes the menu.
		home.onBackPressed();
		assertFalse(home.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void backAsksToExit() {
		// dialogMessages reads every dialog still showing, so the check on home's message holds
		// even if the loading screen's dialog stays open.
		Robolectric.buildActivity(LoadingActivity.class, launcherIntent()).setup().get().onBackPressed();
		assertTrue(dialogMessages().contains("你确定退出移动支付？"));
		home().onBackPressed();
		assertTrue(dialogMessages().contains("确定退出随芯用？"));
	}

	@Test
	public void lockRoutingFollowsStoredPasswordType() {
		CardSettingsStore store = new CardSettingsStore(app(), new SafeLibrary(app()));
		// As the next assertions show, "0" routes to the number password screen and "1" to the
		// gesture unlock screen.
		store.setConfigure("PWD_TYPE", "0");
		home();
		assertEquals("com.symetor.mobilepay.NumPasswordActivity", startedAfterHome());
		store.setConfigure("PWD_TYPE", "1");
		home();
		assertEquals("com.symetor.lock.UnlockGesturePasswordActivity", startedAfterHome());
	}

	@Test
	public void lockRoutingWithCardsAndNoPasswordOpensForgetPwd() throws Exception {
		TestSupport.clearHceCards();
		home();
		// With no cards and no password type stored, home starts nothing further.
		assertEquals(null, shadowOf(app()).getNextStartedActivity());
		TestSupport.applyHceCard("6227001234567890", false);
		try {
			home();
			assertEquals("com.symetor.mobilepay.ForgetPWD", startedAfterHome());
		} finally {
			// Clears the card even when an assertion fails, so later tests start with no cards.
			TestSupport.clearHceCards();
		}
	}

	// ---- the host's part: start, wait, follow what the app starts

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Targets LoadingActivity by its class name, with the same action and category the system uses
	 * for a launcher tap.
	 */
	private static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app(), "com.symetor.mobilepay.LoadingActivity");
	}

	/** Starts the launcher and waits until it starts the next screen, taking the offline way when offered. */
	private static Intent splashToNext() {
		// as the system does: a bound service hands its binder to the connection
		Intent service = new Intent(app(), HomeService.class);
		// Makes bindService hand HomeService's binder to the caller's connection, as the system
		// would.
		shadowOf(app()).setComponentNameAndServiceForBindService(service.getComponent(),
				Robolectric.setupService(HomeService.class).onBind(service));
		Robolectric.buildActivity(LoadingActivity.class, launcherIntent()).setup();
		Intent next = waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			if (d instanceof AlertDialog && d.isShowing()) {
				// no answer from the bank: "使用贴心充" goes on without the network
				((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
			// Returning null keeps waitFor polling.
			return shadowOf(app()).getNextStartedActivity();
		});
		return next;
	}

	/** Runs the launcher through to the home screen on a later run. */
	private static Activity home() {
		welcomed();
		return startNext(splashToNext(), "com.symetor.mobilepay.MobilePay");
	}

	/** The first use is over: the welcome screen's 开始使用 was pressed. */
	private static void welcomed() {
		// Builds a separate WelcomeActivity only to press its start button; later runs check what
		// that press left behind.
		Robolectric.buildActivity(com.symetor.ui.WelcomeActivity.class).setup().get().findViewById(R.id.welcome_start).performClick();
	}

	private static String startedAfterHome() {
		Intent next = nextStarted();
		// Fails here instead of with a null pointer when nothing was started.
		assertNotNull(next);
		return next.getComponent().getClassName();
	}

	@SuppressWarnings("unchecked")
	private static Activity startNext(Intent intent, String expected) {
		assertEquals(expected, intent.getComponent().getClassName());
		try {
			// Loads the expected class by name; the cast is unchecked, and a class that is missing
			// becomes an AssertionError below.
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(expected);
			Activity a = Robolectric.buildActivity(c, intent).setup().get();
			// Runs the work posted during setup, such as starting the next screen, before the
			// activity is returned.
			idle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idles so a start or dialog posted by the click has happened before the caller checks it.
		idle();
	}

	/** the messages of the dialogs now showing */
	private static java.util.List<String> dialogMessages() {
		// Idles first so that dialogs posted to show appear in the shown list.
		idle();
		java.util.List<String> messages = new java.util.ArrayList<String>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Skips dialogs that are no longer showing and dialogs without the standard message
			// view.
			TextView message = d.isShowing() ? (TextView) d.findViewById(android.R.id.message) : null;
			if (message != null) {
				messages.add(String.valueOf(message.getText()));
			}
		}
		return messages;
	}

	/**
	 * Depth-first search that returns the first TextView, in child order, whose text equals the
	 * label, or null when none does.
	 */
	private static TextView find(View v, String text) {
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
			return (TextView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				TextView f = find(((android.view.ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private static <T> T waitFor(Supplier<T> what) {
		// 300 tries with 50 ms between them give up after about 15 s; the looper is idled before
		// each try so posted work can produce the result.
		for (int i = 0; i < 300; i++) {
			idle();
			T t = what.get();
			if (t != null) {
				return t;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("nothing happened in 15 s");
	}
}
