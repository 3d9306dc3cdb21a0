/*
 * Asks for the stored gesture pattern and closes itself when UnlockPatternListener reports a
 * drawing that the application's lock pattern store accepts. Each wrong drawing raises failCount,
 * marks the drawing Wrong and clears it a second later through resetRunnable. The fifth failure
 * sets locked and starts a 30-second CountDownTimer, whose finish runs timeoutRunnable to reset
 * the count and reopen input. failCount and locked survive recreation, and onResume restarts the
 * countdown for a screen that is still locked. The back key goes to the home screen, and the
 * forgot text clears the lock and opens the forgot-password screen.
 */
package com.symetor.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;
import com.symetor.request.BTCCMWApplication;
import com.edog.ELibrary;
import com.way.view.LockPatternView;
import com.way.view.PatternCell;
import com.way.view.PatternListener;

import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.CardSettingsStore;

public class UnlockGesturePasswordActivity extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTI3NQ==");
	}
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Animation shakeAnimation;
    private CardSettingsStore passwordStore;
    private TextView hintView;
    private LockPatternView lockPatternView;
    /**
     * Starts at zero unless restored from saved instance state.
     */
    private int failCount =0;
    private TextView subtitleView;
    
    private TextView countdownView;
    /**
     * Non-null only while a countdown runs. onPause and onFinish set it to null so onResume can
     * tell whether a new countdown is needed.
     */
    private CountDownTimer lockTimer = null;
    private String pendingText;
	/**
	 * Built while the activity is constructed on the main thread, so resetRunnable runs there.
	 */
	private Handler handler = new Handler();
	int attempts = 0;
	/**
	 * True from the fifth failure until unlockInput. It is saved with failCount so a recreated
	 * screen stays locked.
	 */
	boolean locked = false;
	private int lockCounter = 0;
	
	private String cutoffDate = "2012-12-21";
	String inputText = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);
		hintView = (TextView) findViewById(R.id.gesturepwd_unlock_text);
		countdownView = (TextView) findViewById(R.id.gesturepwd_unlock_countdown);
		subtitleView = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
		subtitleView.setOnClickListener(new UnlockClickListener(this));
		lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
		lockPatternView.setOnPatternListener(patternListener);
		passwordStore = new CardSettingsStore(this, lib);
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
		if (savedInstanceState != null) {
			// A restored locked screen gets its countdown from onResume, not here.
			failCount = savedInstanceState.getInt("failCount", 0);
			locked = savedInstanceState.getBoolean("locked", false);
		}
		updateView();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("failCount", failCount);
		outState.putBoolean("locked", locked);
	}
	
	@Override
    protected void onPause() {
		super.onPause();
		// Cancelling here means that after onResume the countdown starts again from the full 30
		// seconds instead of continuing.
		if (lockTimer != null) {
			lockTimer.cancel();
			lockTimer = null;
		}
		// Drops a pending clear of the wrong drawing while the screen is not in front.
		handler.removeCallbacks(resetRunnable);
    }
	
	@Override
    protected void onResume() {
		super.onResume();
		// 锁定中回到界面，重新倒计时
		if (locked && lockTimer == null) {
			startLockTimer();
		}
    }
	
	private void updateView() {
		if (locked) {
			hintView.setText("输错次数过多，请稍后再试");
		} else if (failCount > 0) {
			// The remaining tries are MAX_FAIL minus failCount, so after two failures the hint
			// shows 3.
			hintView.setText("密码错误，还可以再输入" + (MAX_FAIL - failCount) + "次");
		} else {
			hintView.setText("请绘制解锁图案");
		}
	}
	
    private void startLockTimer() {
    	// Input stays off until unlockInput enables it again.
    	lockPatternView.disableInput();
    	// Counts down 30000 ms in 1000 ms steps. onTick shows the remaining time truncated to
    	// whole seconds, so 12500 ms left shows 12.
    	lockTimer = new CountDownTimer(LOCK_MILLIS, 1000) {
    		@Override
    		public void onTick(long millisUntilFinished) {
    			countdownView.setText((millisUntilFinished / 1000) + "秒后重试");
    		}

    		@Override
    		public void onFinish() {
    			// Cleared before the timeout runs, so onResume starts another timer only if the
    			// screen is locked again.
    			lockTimer = null;
    			timeoutRunnable.run();
    		}
    	}.start();
    }

    @Override
    protected void onDestroy() {
		// Cancelling stops onFinish from updating the views after the activity is gone.
		if (lockTimer != null) {
			lockTimer.cancel();
		}
		handler.removeCallbacks(resetRunnable);
		super.onDestroy();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// 返回不能绕过解锁：回到桌面
    		Intent home = new Intent(Intent.ACTION_MAIN);
    		home.addCategory(Intent.CATEGORY_HOME);
    		// NEW_TASK starts the home screen in its own task. This activity is not finished and
    		// stays in place beneath it.
    		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		startActivity(home);
    		return true;
    	}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Wrong drawings allowed before input is locked, so the fifth failure locks it.
	 */
	private static final int MAX_FAIL = 5;
	/**
	 * Lock length in milliseconds, which is 30 seconds.
	 */
	private static final long LOCK_MILLIS = 30000;

	/**
	 * 与保存的手势比较：对了关闭锁屏，错了计数、抖动提示，错满五次锁定一段时间
	 */
	void checkPattern(List<PatternCell> pattern) {
		// A correct drawing resets the count and closes the screen.
		if (((BTCCMWApplication) getApplication()).getLockPatternUtils().checkPattern(pattern)) {
			failCount = 0;
			finish();
			return;
		}
		failCount++;
		lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		// Once locked is set, updateView shows the too-many-tries message instead of a remaining
		// count.
		if (failCount >= MAX_FAIL) {
			locked = true;
			startLockTimer();
		}
		updateView();
		hintView.startAnimation(shakeAnimation);
		// Clears the Wrong drawing after one second, unless onPatternStarted cancels the clear
		// because the user starts a new drawing sooner.
		handler.postDelayed(resetRunnable, 1000);
	}

	void onPatternStarted() {
		handler.removeCallbacks(resetRunnable);
	}

	void clearPattern() {
		lockPatternView.clearPattern();
	}

	/**
	 * 锁定时间到：重新允许输入
	 */
	void unlockInput() {
		locked = false;
		// Resetting to zero gives the user all five tries again.
		failCount = 0;
		countdownView.setText("");
		lockPatternView.enableInput();
		updateView();
	}

	/**
	 * 忘记手势：去掉手势密码，转到忘记密码界面验证卡片
	 */
	void forgetPattern() {
		((BTCCMWApplication) getApplication()).getLockPatternUtils().clearLock();
		// Removes the PWD_TYPE entry that CreateGesturePasswordActivity sets to 1, after the
		// stored pattern has been cleared above.
		passwordStore.removeValue("PWD_TYPE");
		Intent intent = new Intent();
		// 按类名打开忘记密码界面
		intent.setClassName(this, "com.symetor.mobilepay.ForgetPWD");
		// Passes the caller's from extra on to the next screen, even when it is null.
		intent.putExtra("from", getIntent().getStringExtra("from"));
		myStartActvity(intent, false, 0);
		// Finishing removes the unlock screen so the user does not come back to it.
		finish();
	}

    /**
     * Field initializers run before onCreate, so these exist when onCreate registers the listener
     * and when a drawing or the timer needs them.
     */
    private Runnable resetRunnable = new UnlockResetRunnable(this);
	protected PatternListener patternListener = new UnlockPatternListener(this);
    Runnable timeoutRunnable = new UnlockTimeoutRunnable(this);
}
