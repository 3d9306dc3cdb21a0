package com.symetor.lock;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.symetor.mobilepay.BaseActivity;
import com.edog.ELibrary;
import com.way.view.LockPatternView;
import com.way.view.PatternCell;
import com.way.view.PatternListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardSettingsStore;

/**
 * Screen for recording a new gesture pattern; it also serves as the click listener for its own
 * buttons.
 */
public class CreateGesturePasswordActivity extends BaseActivity implements
		View.OnClickListener {

	static {
		// Runs once when the class is loaded, before any instance exists.
		ELibrary.getLibrary().i1("MTI3Mw==");
	}

	protected TextView tipText;

	private LockPatternView lockPatternView;
	protected List<PatternCell> savedPattern = null;

	/**
	 * Sized for a 3x3 grid, one view per cell.
	 */
	private View[][] buttons = new View[3][3];
	/**
	 * Final, so the same list lives as long as the activity; only its contents change.
	 */
	private final List<PatternCell> pattern = new ArrayList<PatternCell>();
	private CardSettingsStore passwordHelper;
	/**
	 * Gets this activity during field initialisation, before fields declared below it are set.
	 */
	private Runnable hideTipRunnable = new ActivityRunnable(this);
	/**
	 * Every new instance starts at the Introduction step.
	 */
	private SetupStep currentStep = SetupStep.Introduction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	private void updateTip() {

	}

	private void clearPattern() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return false;
	}

	private void updateStep(SetupStep step) {

	}

	private void initButtons() {

	}

	@Override
	public void onClick(View view) {

	}

	private void refreshButtons() {

	}

	protected PatternListener patternListener = new CreatePatternListener(this);
}
