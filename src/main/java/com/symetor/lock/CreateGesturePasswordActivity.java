/*
 * Guides the user through drawing a gesture pattern twice on a LockPatternView, previews the first
 * choice on a 3x3 grid of dots, and saves the pattern once the second drawing matches.
 * CreatePatternListener forwards drawing events to onPatternStarted and onPatternDrawn, and these
 * move currentStep between SetupStep values. updateStep then redraws the tip, both buttons and the
 * input state from that step. The first choice is kept in savedPattern and mirrored in pattern,
 * which drives the preview, and both survive recreation through the instance state. Confirming
 * hands savedPattern to the application's lock pattern store and records PWD_TYPE as 1.
 */
package com.symetor.lock;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;
import com.symetor.request.BTCCMWApplication;
import com.edog.ELibrary;
import com.way.view.GestureLockManager;
import com.way.view.LockPatternView;
import com.way.view.PatternCell;
import com.way.view.PatternListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardSettingsStore;

public class CreateGesturePasswordActivity extends BaseActivity implements
		View.OnClickListener {

	static {
		ELibrary.getLibrary().i1("MTI3Mw==");
	}

	protected TextView tipText;

	private LockPatternView lockPatternView;
	/**
	 * First valid choice. It is null until a drawing of at least four cells arrives, and Retry
	 * sets it back to null. Confirmation drawings are compared against it.
	 */
	protected List<PatternCell> savedPattern = null;

	/**
	 * Preview dots indexed [row][column] and created in initButtons. refreshButtons reads them, so
	 * initButtons runs before the restore in onCreate.
	 */
	private View[][] buttons = new View[3][3];
	/**
	 * Cells lit in the preview. It matches savedPattern whenever one exists and is emptied on
	 * Retry.
	 */
	private final List<PatternCell> pattern = new ArrayList<PatternCell>();
	private CardSettingsStore passwordHelper;
	/**
	 * A single shared instance, so removeCallbacks cancels exactly the runnable that was posted
	 * earlier.
	 */
	private Runnable hideTipRunnable = new ActivityRunnable(this);
	private SetupStep currentStep = SetupStep.Introduction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_create);
		tipText = (TextView) findViewById(R.id.gesturepwd_create_text);
		lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
		lockPatternView.setOnPatternListener(patternListener);
		findViewById(R.id.left_btn).setOnClickListener(this);
		findViewById(R.id.right_btn).setOnClickListener(this);
		// lib comes from BaseActivity and is passed through to the settings store.
		passwordHelper = new CardSettingsStore(this, lib);
		initButtons();
		if (savedInstanceState != null) {
			// 恢复旋转前的步骤和第一次画的图案
			String saved = savedInstanceState.getString("pattern");
			if (saved != null) {
				savedPattern = new ArrayList<PatternCell>();
				for (char c : saved.toCharArray()) {
					// Each character is read as a cell index and split into row index / 3 and
					// column index % 3. For example, '5' gives row 1, column 2.
					savedPattern.add(new PatternCell((c - '0') / 3, (c - '0') % 3));
				}
				pattern.addAll(savedPattern);
				refreshButtons();
			}
			// The saved ordinal indexes SetupStep.values(), so the enum's order must stay the same
			// as when the state was saved.
			currentStep = SetupStep.values()[savedInstanceState.getInt("uiStage")];
		}
		// Runs on both a fresh start and a restore, so the buttons, tip and input state match
		// currentStep.
		updateStep(currentStep);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("uiStage", currentStep.ordinal());
		if (savedPattern != null) {
			// Written only once a first choice exists. When the key is absent, onCreate skips
			// rebuilding the preview.
			outState.putString("pattern", GestureLockManager.patternToString(savedPattern));
		}
	}

	private void updateTip() {
		tipText.setText(currentStep.headerText);
	}

	private void clearPattern() {
		lockPatternView.clearPattern();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key ends setup. Repeats fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 返回即放弃设置
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Every step change goes through here, so the tip, both buttons and pattern input stay in line
	 * with currentStep.
	 */
	private void updateStep(SetupStep step) {
		currentStep = step;
		updateTip();
		Button left = (Button) findViewById(R.id.left_btn);
		// Gone hides the button, so its -1 label is never passed to setText.
		if (step.leftMode == LeftButtonMode.Gone) {
			left.setVisibility(View.GONE);
		} else {
			left.setVisibility(View.VISIBLE);
			left.setText(step.leftMode.labelRes);
			left.setEnabled(step.leftMode.enabled);
		}
		Button right = (Button) findViewById(R.id.right_btn);
		right.setText(step.rightMode.labelRes);
		right.setEnabled(step.rightMode.enabled);
		if (step.patternEnabled) {
			lockPatternView.enableInput();
		} else {
			lockPatternView.disableInput();
		}
		// Entering a drawing step wipes the view. The two error steps instead keep the drawing in
		// Wrong mode and clear it 2000 ms later through hideTipRunnable.
		if (step == SetupStep.Introduction || step == SetupStep.NeedToConfirm) {
			clearPattern();
		} else if (step == SetupStep.ChoiceTooShort || step == SetupStep.ConfirmWrong) {
			// 错误图案显示一会儿再清掉
			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			// Removing first leaves a single pending clear, so a repeated error restarts the
			// two-second wait instead of stacking clears.
			lockPatternView.removeCallbacks(hideTipRunnable);
			lockPatternView.postDelayed(hideTipRunnable, 2000);
		}
	}

	private void initButtons() {
		// 上方 3x3 小图预览第一次画的图案
		LinearLayout preview = (LinearLayout) findViewById(R.id.gesturepwd_setting_preview);
		// Dot side of 12 dp in pixels. At density 2.0 this is 24 px with 8 px margins on each
		// side.
		int size = (int) (12 * getResources().getDisplayMetrics().density);
		for (int row = 0; row < 3; row++) {
			LinearLayout line = new LinearLayout(this);
			for (int column = 0; column < 3; column++) {
				View dot = new View(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
				params.setMargins(size / 3, size / 3, size / 3, size / 3);
				line.addView(dot, params);
				buttons[row][column] = dot;
			}
			preview.addView(line);
		}
		// pattern is still empty at this point in onCreate, so every dot starts grey until a
		// restore refreshes them.
		refreshButtons();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.left_btn) {
			// Retry drops the first choice and returns to drawing it. Cancel leaves without
			// saving. The disabled modes do nothing here.
			if (currentStep.leftMode == LeftButtonMode.Retry) {
				// 重画
				savedPattern = null;
				pattern.clear();
				refreshButtons();
				updateStep(SetupStep.Introduction);
			} else if (currentStep.leftMode == LeftButtonMode.Cancel) {
				finish();
			}
		} else if (view.getId() == R.id.right_btn) {
			// Continue asks for the pattern again, and Ok goes back to the first drawing.
			if (currentStep.rightMode == RightButtonMode.Continue) {
				updateStep(SetupStep.NeedToConfirm);
			} else if (currentStep.rightMode == RightButtonMode.Confirm) {
				// 保存手势，解锁方式记为手势密码
				((BTCCMWApplication) getApplication()).getLockPatternUtils().saveLockPattern(savedPattern);
				passwordHelper.setConfigure("PWD_TYPE", "1");
				showMyToast("手势密码设置成功");
				finish();
			} else if (currentStep.rightMode == RightButtonMode.Ok) {
				updateStep(SetupStep.Introduction);
			}
		}
	}

	private void refreshButtons() {
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				// contains compares with equals, so a freshly built cell lights the dot only if
				// PatternCell equality matches by row and column.
				boolean on = pattern.contains(new PatternCell(row, column));
				buttons[row][column].setBackgroundColor(on ? Color.rgb(0x33, 0x99, 0xff) : Color.LTGRAY);
			}
		}
	}

	/**
	 * 图案画完：第一次时记下并预览，确认时与第一次比较
	 */
	void onPatternDrawn(List<PatternCell> drawn) {
		// While confirming, each drawing is compared with savedPattern using List.equals, so the
		// cell order matters, and a wrong drawing stays in ConfirmWrong so the user can retry.
		// Drawings in any other step are ignored.
		if (currentStep == SetupStep.NeedToConfirm || currentStep == SetupStep.ConfirmWrong) {
			updateStep(drawn.equals(savedPattern) ? SetupStep.ChoiceConfirmed : SetupStep.ConfirmWrong);
		} else if (currentStep == SetupStep.Introduction || currentStep == SetupStep.ChoiceTooShort) {
			// A drawing of three cells moves to ChoiceTooShort. Four or more cells become the
			// first choice.
			if (drawn.size() < 4) {
				updateStep(SetupStep.ChoiceTooShort);
			} else {
				// The copy keeps the stored choice independent of the list the view passed in.
				savedPattern = new ArrayList<PatternCell>(drawn);
				pattern.clear();
				pattern.addAll(drawn);
				refreshButtons();
				updateStep(SetupStep.FirstChoiceValid);
			}
		}
	}

	/**
	 * 开始画：取消待清除的错误图案
	 */
	void onPatternStarted() {
		lockPatternView.removeCallbacks(hideTipRunnable);
	}

	/**
	 * 错误图案显示过后：清掉图案，恢复本步骤的提示
	 */
	void hideTip() {
		clearPattern();
		updateTip();
	}


	/**
	 * Field initializers run at construction, so the listener exists before onCreate hands it to
	 * the view.
	 */
	protected PatternListener patternListener = new CreatePatternListener(this);
}
