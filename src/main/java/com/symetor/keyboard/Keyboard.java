/*
 * Drives a custom in-app keyboard for EditText fields, shown in a PopupWindow at the bottom of the
 * screen instead of the system input method. bind attaches focus, touch and key listeners, which
 * call show and hide. Showing opens the popup, scrolls the activity content up far enough to keep
 * the field above the keyboard, and hands a KeyboardSendCallBack to KeyboardWindow. Key input
 * comes back through sendText, sendDelete and sendFinish, which edit the field and, when
 * encryption is on, mirror the plain characters into SafeChars. The popup, current field, shown
 * flag and adjust are static, so all Keyboard instances share one popup and one current field.
 */
package com.symetor.keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.symetor.keyboard.keys.LetterKey;

import java.lang.reflect.Method;

import unnamed.CardStateListener;
import unnamed.SafeChars;

/**
 * 键盘入口
 */
public class Keyboard {
	/**
	 * Mirror of what was appended to the field, either mask characters or plain text;
	 * getEncryptAll only encrypts while it is non-empty.
	 */
	private StringBuffer mText = null;
	private StringBuffer mChars = new StringBuffer();
	private SafeChars mSafeChars = null;
	/**
	 * Pixels the content was scrolled up for the current field, kept so that restoreLayout can
	 * undo exactly that scroll.
	 */
	public static int currAdjust;
	/**
	 * Extra scroll added on top of a positive adjust; nothing in this class assigns it, so it
	 * stays 0 here.
	 */
	private static int addHeight = 0;

	private static Handler adjustHandler;
	/**
	 * Set by initView to two fifths of the screen height and used both as the popup height and in
	 * the adjust calculation.
	 */
	public static int keyboardHeight = 0;
	private static int count = 0;
	private static long TIME_LATE = 200;
	private Context mContext;
	/**
	 * Created by the first Keyboard constructor only; later instances reuse it and skip initView.
	 */
	private static KeyboardWindow keyboard = null;
	private static int index = 0;
	private static EditText currEt = null;
	private static boolean isShow = false;
	private static PopupWindow mPopupWindow = null;
	/**
	 * When false, SafeChars is never fed or reset, and getEncryptAll returns an empty string.
	 */
	private boolean encrypt = true;
	/**
	 * When true, each typed character appears in the field as the mask bullet instead of its real
	 * text.
	 */
	private boolean ischange = true;
	/**
	 * sendText drops further input once the field holds this many characters.
	 */
	private int MaxLength = 100;
	private String mAllEncrypt = "";
	private static KeyBoardViewMain mMainKeyLayout = null;
	private boolean isfull = true;
	private CardStateListener mPlain = null;

	private static DisplayMetrics mDm;
	static int screenWidth = 0;
	private int etType;
	private static final char inputChar = '•';

	/**
	 * Keyboard初始化
	 * 
	 * @param context
	 */
	public Keyboard(Context context) {
		// The application context is kept for system services; initView still receives the
		// caller's context for its resources.
		mContext = context.getApplicationContext();
		mText = new StringBuffer("");
		if (keyboard == null) {
			mylog.e("----new keyboardwindow");
			initView(context);
			keyboard = new KeyboardWindow();
		}
	}

	/**
	 * 是否打开加密
	 * 
	 * @param isset
	 *            true-打开加密，false-关闭加密
	 */
	public void setEncrypt(boolean isset, SafeChars safechar) {
		encrypt = isset;
		// A null safechar keeps any SafeChars set earlier.
		if (null != safechar)
			mSafeChars = safechar;
		// Masking follows the encrypt flag here, and setIsChange can override it afterwards.
		ischange = isset;
	}

	public void setIsChange(boolean ischange) {
		this.ischange = ischange;
	}

	/**
	 * 控制输入框字数长度
	 * 
	 * @param maxLength
	 */
	public void setInputLength(int maxLength) {
		MaxLength = maxLength;
	}

	/**
	 * 控制键盘类型
	 * 
	 * @param type
	 */
	public void setKbType(int type) {
		// Stored in a static field of KeyBoardViewMain, so it applies to every Keyboard instance
		// at once.
		KeyBoardViewMain.kbType = type;
	}

	/**
	 * 设置按键文字大小
	 * 
	 * @param textsize
	 */
	private void setTextSize(int textsize) {
		keyboard.setTextSize(textsize);
	}

	/**
	 * 绑定EditText组件
	 * 
	 * @param et
	 */
	public void bind(EditText et, CardStateListener mcall) {
		// Only one CardStateListener is kept per instance, so binding another field replaces the
		// listener for all of them.
		mPlain = mcall;
		mylog.e("EditText绑定输入框");
		setListener(et);
	}

	/**
	 * 设置屏蔽原手机输入法
	 * 
	 * @param et
	 */
	private void closeSys(EditText et) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

	/**
	 * 设置EditText组件的InputType类型
	 * 
	 * @param et
	 */
	private void closeType(EditText et) {
		final int type = et.getInputType();
		et.setInputType(InputType.TYPE_NULL);
		et.setInputType(type);

	}

	/**
	 * 绑定控件焦点，触摸，按键事件
	 * 
	 * @param et
	 */
	private void setListener(EditText et) {
		// The focus listener is chosen per field so that an existing one keeps running; the touch
		// and key listeners are shared and replace any set before.
		et.setOnFocusChangeListener(getFocusListener(et));
		et.setOnTouchListener(listener_touch);
		et.setOnKeyListener(listener_backKey);
	}

	/**
	 * 焦点改变事件监听
	 */
	private final OnFocusChangeListener mFocusListenerDefault = new DefaultFocusListener(this);

	/**
	 * 为输入框设置焦点改变监听
	 * 
	 * @param et
	 * @return
	 */
	private OnFocusChangeListener getFocusListener(EditText et) {
		// An existing focus listener is wrapped so it still runs after show or hide; otherwise the
		// shared default is returned.
		final OnFocusChangeListener listener = et.getOnFocusChangeListener();
		if (null == listener)
			return mFocusListenerDefault;
		return new WrappedFocusListener(this, listener);

	}

	/**
	 * 清空缓存的字符
	 */
	private void clear() {
		mChars.setLength(0);
		mText.setLength(0);

	}

	/**
	 * 打开键盘
	 * 
	 * @param view
	 *            输入框
	 */
	private void showKeyboard(EditText view) {
		clearVarFromEt();
		KeyBoardViewMain mMainKeyLayout = KeyboardWindow.mMainKeyLayout;
		mylog.e("showkeyboard打开键盘");
		hideSysKeyboard(view); // 显示自定义键盘前先隐藏原来系统输入法
		currEt = view;
		// Dismissing fires PopupDismissListener, which undoes the previous scroll using the old
		// currAdjust before a new one is computed below.
		if (isShow && null != mPopupWindow) {
			mylog.e("在打开键盘前先关闭键盘");
			mPopupWindow.dismiss();
		}
		if (null == mPopupWindow) {
			mPopupWindow = getPopupWindow();
		}
		// Example: content height 1800, field top 1500 relative to the content's first child and
		// field height 100 leave 200 px below; with keyboardHeight 960 the adjust is 760. A field
		// that is already high enough gives a negative value, which is clamped to 0.
		currAdjust = getAdjustValue(view);
		currAdjust = currAdjust < 0 ? 0 : currAdjust;
		// Only a visible field gets the popup and the content scroll.
		if (view.getVisibility() == View.VISIBLE) {
			mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			adjustLayout(currEt, currAdjust);
		}
		mPopupWindow.setOnDismissListener(new PopupDismissListener(this));
		if (null != mPlain)
			mPlain.getShowState(true);
		try {
			// An empty field means a new entry, so SafeChars is reset and no earlier characters
			// are mixed in.
			if (encrypt && null != mSafeChars && TextUtils.isEmpty(view.getText())) {
				mSafeChars.reset();
			}
			// Exceptions from the reset or the hand-off are swallowed, so isShow is still set.
			keyboard.showKeyboard(new KeyboardSendCallBack(this));
		} catch (Exception e) {
		}
		isShow = true;
	}

	/**
	 * Passes the plain text and its index in the field to SafeChars; with encryption off, nothing
	 * is recorded.
	 */
	private void InputText(String text, int l) {
		if (encrypt && null != mSafeChars) {
			// 键盘字符加密
			mSafeChars.inputText(text, l);
		}
	}

	private void deleteText(int s, int length) {
		if (encrypt && null != mSafeChars) {
			// 键盘字符加密
			mSafeChars.deleteText(s, length);
		}
	}

	/**
	 * Cipher text captured by the last finish; it is empty until then.
	 */
	public String getEncryptRes() {
		return mAllEncrypt;
	}

	/**
	 * 获取加密后的全部值
	 * 
	 * @return
	 */
	private String getEncryptAll() {
		String res = "";
		// Afterwards SafeChars and both buffers are reset, so a second call returns an empty
		// string until more is typed.
		if (encrypt && null != mSafeChars && !TextUtils.isEmpty(mText)) {
			// mText 不为空才进行加密操作
			res = mSafeChars.getEncryptedText(mContext, "");
			mSafeChars.reset();
			clear();
		}
		return res;
	}

	/**
	 * 关闭键盘
	 */
	public void close() {
		hideKeyboard(currEt);
	}

	/**
	 * 返回键盘是否打开
	 * 
	 * @return
	 */
	public boolean isShow() {
		return isShow;
	}

	/**
	 * 关闭键盘时，打开手机输入法输入
	 */
	private void shiftSysKeyboard(EditText view) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The system input method is requested first, and then the custom popup is dismissed.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		hideKeyboard(view);
	}

	/**
	 * 清空所有
	 * 
	 * @param et
	 */
	private void clearAll(EditText et) {
		clear();
		// The stored cipher text is dropped only if the field was already empty before this call.
		if (TextUtils.isEmpty(et.getText())) {
			mAllEncrypt = "";
		}
		et.setText("");
		if (encrypt && null != mSafeChars) {
			mSafeChars.reset();
		}
	}

	/**
	 * 隐藏原输入法方法
	 * 
	 * @param et
	 */

	private void hideSysKeyboard(EditText et) {

		Context context = et.getContext();
		// For an embedded child activity, the chain is walked up to the top parent before the
		// input method service is fetched.
		if (context instanceof Activity) {
			Activity a = (Activity) context;
			if (a.isChild()) {
				while (a.isChild()) {
					a = a.getParent();
				}
				context = a;
			}
		}
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		// Above API level 10, the setter that stops the soft input on focus is tried by reflection
		// under both names; a missing name throws and is ignored.
		if (Build.VERSION.SDK_INT > 10) {
			Method method;
			try {
				method = EditText.class.getMethod("setSoftInputShownOnFocus",
						boolean.class);
				method.setAccessible(true);
				method.invoke(et, false);
			} catch (Exception e) {
			}
			try {
				method = EditText.class.getMethod("setShowSoftInputOnFocus",
						boolean.class);
				method.setAccessible(true);
				method.invoke(et, false);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * 关闭键盘
	 * 
	 * @param et
	 */
	private void hideKeyboard(EditText et) {
		// Does nothing if the popup was never created or is already dismissed.
		if (null != mPopupWindow && mPopupWindow.isShowing()) {
			mylog.e("dimiss关闭键盘");
			restoreLayout(et, currAdjust);
			// Zeroed before dismiss so that the dismiss listener's own restoreLayout scrolls by 0
			// instead of undoing the scroll a second time.
			currAdjust = 0;
			mPopupWindow.dismiss();
			isShow = false;
			if (null != mPlain) {
				mPlain.getShowState(false);
				// Reports the text shown in the field, which is mask bullets when ischange is on.
				mPlain.getPlain(currEt.getText().toString());
			}
			LetterKey.closeFloatView();// 取消按钮提示
			clearVarFromEt();

		}
	}

	/**
	 * 清除当前editText
	 */
	private static void clearVarFromEt() {
		currEt = null;
	}

	/**
	 * 调整布局
	 * 
	 * @param view
	 * @param adjust
	 */
	private static void adjustLayout(View view, int adjust) {
		View root = ((Activity) view.getContext()).getWindow().getDecorView()
				.findViewById(android.R.id.content);
		// A positive adjust scrolls the content up by adjust plus addHeight, and restoreLayout
		// applies the exact inverse.
		root.scrollBy(0, adjust > 0 ? adjust + addHeight : adjust);
	}

	/**
	 * 恢复根布局的原始位置
	 * 
	 * @param view
	 * @param adjust
	 */
	static void restoreLayout(View view, int adjust) {
		View root = ((Activity) view.getContext()).getWindow().getDecorView()
				.findViewById(android.R.id.content);
		root.scrollBy(0, adjust <= 0 ? -adjust : -adjust - addHeight);
	}

	/**
	 * 获取需要调整的距离
	 * 
	 * @param view
	 * @return
	 */
	private static int getAdjustValue(EditText view) {
		Activity activity = (Activity) view.getContext();
		Window window = activity.getWindow();

		ViewGroup root = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
		int height = root.getHeight();
		int positionWithoutAdjust = calcViewPositionWithoutAdjust(view);
		int spaceBelow = height - (positionWithoutAdjust + view.getHeight());
		int diff = keyboardHeight - spaceBelow;

		return diff;
	}

	private static int calcViewPositionWithoutAdjust(View view) {
		ViewGroup root = (ViewGroup) ((Activity) view.getContext()).getWindow().getDecorView()
				.findViewById(android.R.id.content);
		View rootChild0 = root.getChildAt(0);
		// Measured against the content's first child, so a scroll already applied to the content
		// moves both views and cancels out.
		return getViewTopAndLeftScreen(view) - getViewTopAndLeftScreen(rootChild0);
	}

	private static int getViewTopAndLeftScreen(View view) {
		int[] l = new int[2];
		view.getLocationOnScreen(l);
		// Only the y coordinate is returned.
		return l[1];
	}

	private void initView(Context context) {
		mDm = new DisplayMetrics();
		mDm = context.getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = mDm.widthPixels;
		// Example: a 2400 px tall screen gives a 960 px keyboard.
		keyboardHeight = mDm.heightPixels * 2 / 5;
		mMainKeyLayout = new KeyBoardViewMain(mContext, mDm);
		// This is a separate KeyboardWindow from the static keyboard; key presses still reach the
		// current callback because KeyboardWindow keeps it in a static field.
		mMainKeyLayout.setOnKeysListener(new KeyboardWindow());
		mylog.e("initView初始化键盘");
	}

	private PopupWindow getPopupWindow() {
		// Full screen width by keyboardHeight, built once and then reused through the static
		// field.
		return new PopupWindow(mMainKeyLayout, screenWidth, keyboardHeight);
	}

	private OnTouchListener listener_touch = new DefaultTouchListener(this);

	private OnKeyListener listener_backKey = new DefaultKeyListener(this);

	/*
	 * 以下供本包的监听类（焦点、触摸、返回键、弹窗关闭、键盘回调）使用
	 */
	void show(EditText et) {
		showKeyboard(et);
	}

	void hide(EditText et) {
		hideKeyboard(et);
	}

	/**
	 * 键盘送来的字符追加到输入框：加密时显示•，明文交给SafeChars
	 */
	void sendText(String text) {
		EditText et = currEt;
		// Input is dropped when no field is current or when the field already holds MaxLength
		// characters.
		if (null == et || et.length() >= MaxLength)
			return;
		// The index is read before appending, so typing into a field of 3 characters passes 3 to
		// SafeChars.
		int pos = et.length();
		String show = ischange ? String.valueOf(inputChar) : text;
		et.append(show);
		mText.append(show);
		InputText(text, pos);
	}

	/**
	 * 删除最后一个字符
	 */
	void sendDelete() {
		EditText et = currEt;
		if (null == et || et.length() == 0)
			return;
		// Only the last character is removed, and SafeChars gets its index so both stay in step.
		int pos = et.length() - 1;
		et.getText().delete(pos, pos + 1);
		// mText is checked separately because it can be shorter than the field, for example after
		// finish has cleared it.
		if (mText.length() > 0)
			mText.setLength(mText.length() - 1);
		deleteText(pos, 1);
	}

	/**
	 * 完成：取出密文，关闭键盘
	 */
	void sendFinish() {
		// Captured before the popup is dismissed, so mAllEncrypt is already set when the dismiss
		// and CardStateListener callbacks run.
		mAllEncrypt = getEncryptAll();
		hideKeyboard(currEt);
	}

	void sendShiftSys() {
		shiftSysKeyboard(currEt);
	}

	/**
	 * 弹窗已关闭：恢复布局，通知键盘已隐藏
	 */
	void dismissed() {
		// Also runs for dismisses that hideKeyboard did not start, such as a popup replaced in
		// showKeyboard, where currAdjust is still nonzero and the scroll is undone here.
		if (null != currEt)
			restoreLayout(currEt, currAdjust);
		currAdjust = 0;
		isShow = false;
		if (null != mPlain)
			mPlain.getShowState(false);
	}
}
