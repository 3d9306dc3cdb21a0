/*
 * A custom View that draws one keyboard key from a caption and two drawables, and reports taps.
 * Touch handling sets the pressed state, shows a magnified preview popup on press when enabled,
 * and on release runs performClick. That calls the key's own private listener first, then the one
 * listener shared by all keys. The listener and the popup are static, so each is shared by every
 * Key in the process.
 */
package com.symetor.keyboard.keys;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 键盘上的一个键：显示caption，点击时把keyCode和text（功能键为null）交给按键监听
 */
public class Key extends View {
	/**
	 * 所有键共用一个按键监听
	 */
	private static OnKeysListener mOnKeysListener;
	/**
	 * 按键文字大小（sp）
	 */
	public static int textsize = 20;
	/**
	 * 正在显示的按键提示，同一时间只有一个
	 */
	private static PopupWindow mFloatView;

	/**
	 * mCaption is what gets drawn; mText is what goes to the listener, and the two may differ.
	 */
	private String mCaption;
	private String mText;
	private int mKeyCode;
	private float mWeight;
	private Drawable mNormal;
	private Drawable mPressed;
	private boolean mShowFloat = false;
	private int mTextColor = 0xffffffff;
	private int mPressedTextColor = 0xffffffff;
	private OnClickListener mPrivateListener;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Key(Context context, String caption, String text, int keyCode,
			float weight, Drawable normal, Drawable pressed) {
		super(context);
		mCaption = caption;
		mText = text;
		mKeyCode = keyCode;
		mWeight = weight;
		mNormal = normal;
		mPressed = pressed;
		mPaint.setTextAlign(Paint.Align.CENTER);
		setClickable(true);
	}

	/**
	 * Replaces the one static listener for all keys; passing null stops every key from reporting.
	 */
	public static void setOnKeysListener(OnKeysListener listener) {
		mOnKeysListener = listener;
	}

	/**
	 * 关闭按键提示
	 */
	public static void closeFloatView() {
		// Nulling the field after dismiss makes repeated calls no-ops until showFloat creates a
		// new popup.
		if (null != mFloatView) {
			mFloatView.dismiss();
			mFloatView = null;
		}
	}

	public void setShowFloat(boolean show) {
		mShowFloat = show;
	}

	public void setTextColorStateList(int normal, int pressed) {
		mTextColor = normal;
		mPressedTextColor = pressed;
	}

	public boolean isSpacer() {
		return false;
	}

	public void setPrivateOnClickListener(OnClickListener listener) {
		mPrivateListener = listener;
	}

	public String getCaption() {
		return mCaption;
	}

	public String getText() {
		return mText;
	}

	public float getWeight() {
		return mWeight;
	}

	/**
	 * 换键面（大小写切换、随机排列）
	 */
	public void setCaptionAndText(String caption, String text) {
		mCaption = caption;
		mText = text;
		invalidate();
	}

	/**
	 * 宽高不定时（如标题栏上的取消、完成键）：高占满可用高度，宽为高的两倍
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an unspecified width and a 40 px height, resolveSize asks for 80 px, capped by any
		// AT_MOST limit; an EXACTLY width is used as given.
		int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec
				.getSize(widthMeasureSpec) : resolveSize(2 * h, widthMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false lets a disabled key, such as a SpacerKey, pass the touch on to its
		// parent.
		if (!isEnabled())
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			showFloat();
			break;
		case MotionEvent.ACTION_UP:
			setPressed(false);
			closeFloatView();
			// The click fires on any ACTION_UP, even one outside the key, because ACTION_MOVE is
			// not tracked.
			performClick();
			break;
		case MotionEvent.ACTION_CANCEL:
			setPressed(false);
			closeFloatView();
			break;
		}
		invalidate();
		return true;
	}

	@Override
	public boolean performClick() {
		// super.performClick runs any standard OnClickListener before the private and shared
		// listeners; the shared listener's boolean result is ignored.
		super.performClick();
		if (null != mPrivateListener)
			mPrivateListener.onClick(this);
		if (null != mOnKeysListener)
			mOnKeysListener.onKey(this, mKeyCode, mText);
		return true;
	}

	/**
	 * 在键的上方放大显示按下的字符
	 */
	private void showFloat() {
		// The previous preview is closed first, so at most one popup exists across all keys.
		closeFloatView();
		// No preview when previews are off, when the view has no window token (not attached) or
		// when the caption is blank, as on a SpacerKey.
		if (!mShowFloat || null == getWindowToken() || null == mCaption
				|| mCaption.trim().length() == 0)
			return;
		TextView tv = new TextView(getContext());
		tv.setText(mCaption);
		// Integer arithmetic: the default 20 gives 20*3/2 = 30 sp.
		tv.setTextSize(textsize * 3 / 2);
		tv.setTextColor(0xff000000);
		tv.setBackgroundColor(0xffffffff);
		tv.setGravity(Gravity.CENTER);
		mFloatView = new PopupWindow(tv, getWidth(), getHeight());
		// showAsDropDown places the popup just below the key, so an offset of -2 heights puts it
		// one key-height above the key's top.
		mFloatView.showAsDropDown(this, 0, -2 * getHeight());
	}

	/**
	 * 画背景（按下或平常）和居中的文字
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Falls back to the normal drawable when there is no pressed one; if both are null, no
		// background is drawn.
		Drawable bg = isPressed() && null != mPressed ? mPressed : mNormal;
		if (null != bg) {
			bg.setBounds(0, 0, getWidth(), getHeight());
			bg.draw(canvas);
		}
		if (null != mCaption && mCaption.length() > 0) {
			mPaint.setColor(isPressed() ? mPressedTextColor : mTextColor);
			// textsize is in sp; for example, 20 sp at a scaledDensity of 2 gives 40 px.
			mPaint.setTextSize(textsize * getResources().getDisplayMetrics().scaledDensity);
			// ascent is negative, so subtracting half of descent+ascent moves the baseline down
			// until the glyphs sit centred vertically.
			float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
			canvas.drawText(mCaption, getWidth() / 2f, y, mPaint);
		}
	}
}
