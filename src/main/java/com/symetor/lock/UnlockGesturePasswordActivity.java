package com.symetor.lock;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.widget.TextView;

import com.symetor.mobilepay.BaseActivity;
import com.edog.ELibrary;
import com.way.view.LockPatternView;
import com.way.view.PatternListener;

import java.text.SimpleDateFormat;

import unnamed.CardSettingsStore;

/**
 * Screen that takes a gesture on the lock view; its reset, timeout and pattern handling live in
 * the listener and runnables below.
 */
public class UnlockGesturePasswordActivity extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTI3NQ==");
	}
	
	/**
	 * Gives text like "2012-12-21", the same fixed-width shape as cutoffDate, so the two compare
	 * as strings in date order. SimpleDateFormat is not thread-safe; use it from one thread only.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Animation shakeAnimation;
    private CardSettingsStore passwordStore;
    private TextView hintView;
    private LockPatternView lockPatternView;
    /**
     * Starts at zero for each new instance.
     */
    private int failCount =0;
    private TextView subtitleView;
    
    private TextView countdownView;
    /**
     * Null until a countdown is started.
     */
    private CountDownTimer lockTimer = null;
    private String pendingText;
	/**
	 * Binds to the looper of the thread that builds the activity, which is the main thread.
	 */
	private Handler handler = new Handler();
	int attempts = 0;
	boolean locked = false;
	private int lockCounter = 0;
	
	/**
	 * Same yyyy-MM-dd layout as dateFormat.
	 */
	private String cutoffDate = "2012-12-21";
	String inputText = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	}
	
	@Override
    protected void onPause() {
      
    }
	
	@Override
    protected void onResume() {
		
    }
	
	private void updateView() {
		
	}
	
    private void startLockTimer() {
    	
        
    }

    @Override
    protected void onDestroy() {
	   
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
		return false;
	}

    private Runnable resetRunnable = new UnlockResetRunnable(this);
	protected PatternListener patternListener = new UnlockPatternListener(this);
    Runnable timeoutRunnable = new UnlockTimeoutRunnable(this);
}
