/*
 * Builds a vertical soft keyboard panel with a top bar above three stacked keyboards: letter,
 * number and symbol. The top bar holds cancel and finish function keys, a title and an input
 * field. Only one keyboard is visible at a time. The view registers itself with Key as the key
 * listener, switches keyboards when a null-label key carries one of the three switch codes, and
 * passes every key event on to the listener given through setOnKeysListener. The static kbType
 * chooses the first visible keyboard and is read only in the constructor, so it has to be set
 * before the view is built.
 */
package com.symetor.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.keyboard.keys.FnKey;
import com.symetor.keyboard.keys.Key;
import com.symetor.keyboard.keys.KeyBoardView;
import com.symetor.keyboard.keys.OnKeysListener;
import com.symetor.keyboard.keys.ResourceUtil;
import com.symetor.keyboard.view.LetterKeyBoardView;
import com.symetor.keyboard.view.NumberBoardView;
import com.symetor.keyboard.view.SymbolKeyBoardView;
import com.edog.ELibrary;

import java.util.HashMap;

@SuppressLint("NewApi") 
public class KeyBoardViewMain extends LinearLayout implements
		OnKeysListener {

	private DisplayMetrics mDm;
	private OnKeysListener mOnKeysListener;
	private LinearLayout.LayoutParams layoutParams;
	/**
	 * 0 shows letters, 1 shows numbers and 2 shows symbols. It is static, so it is shared by all
	 * instances. Any other value matches no branch in the constructor and leaves all three
	 * keyboards at their default visibility.
	 */
	public static int kbType = 1;

	HashMap<Integer, KeyBoardView> mKeyboards = new HashMap<Integer, KeyBoardView>();

	public KeyBoardViewMain(Context context, DisplayMetrics dm) {
		super(context);
		// Registration goes through a static setter on Key; key presses then reach onKey below,
		// which needs setOnKeysListener to have been called first.
		Key.setOnKeysListener(this);
		mDm = dm;
		setOrientation(VERTICAL);
		setBackgroundDrawable(ResourceUtil.getDrawableByName("kb_background.9.png"));
		// Example: at density 3, d = 15 px and p = 9 px; d sets the title margins and trims the
		// top bar height, and p pads the bar and edges the keyboards.
		int d = (int) (mDm.density * 5);
		int p = (int) (mDm.density * 3);

		// top layout
		LinearLayout ll1 = new LinearLayout(context);
		ll1.setPadding(p, p, p, p);
		ll1.setOrientation(LinearLayout.HORIZONTAL);
		ll1.setGravity(Gravity.CENTER_VERTICAL);
		// Turning off motion event splitting keeps simultaneous touches from being sent to
		// different child keys at once.
		if (Build.VERSION.SDK_INT > 10) {
			setMotionEventSplittingEnabled(false);
		}
		// Example: a 1920 px tall screen at density 3 gives 3840 / 25 = 153 by integer division,
		// minus 15, for a 138 px bar.
		int topViewHeight = mDm.heightPixels * 2 / 25 - d;
		addView(ll1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, topViewHeight));
		// cancel button
		FnKey cancelKey = new FnKey(context, "", null,
				KeyEvent.KEYCODE_BACK, 1.0f, ResourceUtil.getDrawableByName("cancel_before.9.png"),
				ResourceUtil.getDrawableByName("cancel_clicked.9.png"));
		ll1.addView(cancelKey);
		// title textview
		LayoutParams params2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params2.weight = 0.38f;
		// 7 * d is 105 px on each side at density 3, which keeps the title clear of the two
		// function keys.
		params2.setMargins(7 * d, 0, 7 * d, 0);
		TextView title = new TextView(context);
		title.setText("示例安全输入");
		title.setTextSize(17);
		title.setTextColor(Color.WHITE);
		title.setGravity(Gravity.CENTER);
		ll1.addView(title, params2);
		
		EditText editText = new EditText(context);
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			static {
				ELibrary.getLibrary().i1("MTI1Nw==");
			}

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
			}
			
		});
		editText.setOnKeyListener(new OnKeyListener() {
			static {
				ELibrary.getLibrary().i1("MTI1OA==");
			}

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				return false;
			}
			
		});
		ll1.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));


		// finish button
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params3.width = 1;
		FnKey finishKey = new FnKey(context, "", null,
				KeyEvent.KEYCODE_ENTER, 1.0f,
				ResourceUtil.getDrawableByName("finish_before.9.png"), ResourceUtil.getDrawableByName("finish_clicked.9.png"));
		ll1.addView(finishKey);

		layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.leftMargin = p;
		layoutParams.rightMargin = p;
		layoutParams.bottomMargin = p;

		LetterKeyBoardView v1 = new LetterKeyBoardView(context);

		// All three keyboards share this one LayoutParams object, with margins of p on the left,
		// right and bottom.
		addView(v1, layoutParams);
		
		// keyed by the key code that switches to this keyboard
		mKeyboards.put(180, v1);


		NumberBoardView v2 = new NumberBoardView(context);
		addView(v2, layoutParams);
		mKeyboards.put(78, v2);
		SymbolKeyBoardView v3 = new SymbolKeyBoardView(context);
		addView(v3, layoutParams);
		mKeyboards.put(120, v3);


		if(kbType==0){
			v1.setVisibility(VISIBLE);
			v2.setVisibility(GONE);
			v3.setVisibility(GONE);
		}else if(kbType ==1){
			v1.setVisibility(GONE);
			v2.setVisibility(VISIBLE);
			v3.setVisibility(GONE);
		}else if(kbType ==2){
			v1.setVisibility(GONE);
			v2.setVisibility(GONE);
			v3.setVisibility(VISIBLE);
		}
		
	
	}

	@Override
	protected void onAttachedToWindow() {
		// Every keyboard gets randomKeys each time the panel is attached to a window, before the
		// superclass handles the attach.
		for (int i : mKeyboards.keySet()) {
			mKeyboards.get(i).randomKeys();
		}
		super.onAttachedToWindow();
	}

	public void setOnKeysListener(OnKeysListener listener) {
		mOnKeysListener = listener;
	}

	private void switchKeyBoard(int keycode) {
		switch (keycode) {
		case 78: // number keyboard
		case 120: // symbol keyboard
		case 180: // letter keyboard
			// The keyboard stored under the matching code becomes visible and the other two become
			// GONE; codes other than these three leave visibility unchanged.
			for (int i : mKeyboards.keySet()) {
				mKeyboards.get(i).setVisibility(i == keycode ? VISIBLE : GONE);
			}
			break;
		}
	}

	@Override
	public boolean onKey(Key key, int keyCode, String label) {
		// A null label marks a function key. Only the three switch codes change the keyboard, so a
		// press of KEYCODE_BACK or KEYCODE_ENTER passes through without a switch.
		if (label == null) {
			switchKeyBoard(keyCode);
		}
		// Every key is passed on, switch keys included, and this method returns false in every
		// case.
		mOnKeysListener.onKey(key, keyCode, label);
		return false;
	}
}
