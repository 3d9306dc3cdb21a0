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
 * 键盘上的一个键：显示caption，按下时把text（功能键为null）和keyCode交给键盘的监听
 */
public class Key extends View {
	/* 所有键共用的按键监听 */
	private static OnKeysListener mOnKeysListener;
	/* 按键文字大小（sp） */
	public static int textsize = 20;
	/* 正在显示的按键提示 */
	private static PopupWindow mFloatView;

	private String mCaption;
	private String mText;
	private final int mKeyCode;
	private final float mWeight;
	private final Drawable mNormalBg;
	private final Drawable mPressedBg;
	private boolean mShowFloat = false;
	private int mNormalColor = 0xffffffff;
	private int mPressedColor = 0xffffffff;
	private boolean mPressed = false;
	private View.OnClickListener mPrivateOnClickListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Key(Context context, String caption, String text, int keyCode, float weight, Drawable normalBg,
			Drawable pressedBg) {
		super(context);
		mCaption = caption;
		mText = text;
		mKeyCode = keyCode;
		mWeight = weight;
		mNormalBg = normalBg;
		mPressedBg = pressedBg;
		setClickable(true);
	}

	public static void setOnKeysListener(OnKeysListener listener) {
		mOnKeysListener = listener;
	}

	/**
	 * 关闭按键提示
	 */
	public static void closeFloatView() {
		if (mFloatView != null) {
			mFloatView.dismiss();
			mFloatView = null;
		}
	}

	public void setShowFloat(boolean showFloat) {
		mShowFloat = showFloat;
	}

	public void setTextColorStateList(int normal, int pressed) {
		mNormalColor = normal;
		mPressedColor = pressed;
	}

	/**
	 * No key of the boards is placed centred between spacers, so this is false for every key.
	 */
	public boolean isSpacer() {
		return false;
	}

	public void setPrivateOnClickListener(View.OnClickListener listener) {
		mPrivateOnClickListener = listener;
	}

	public float getWeight() {
		return mWeight;
	}

	public String getCaption() {
		return mCaption;
	}

	public String getText() {
		return mText;
	}

	/**
	 * 换键面：大小写切换和随机排列时用
	 */
	public void setCaptionAndText(String caption, String text) {
		mCaption = caption;
		mText = text;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mPressed = true;
			showFloat();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			mPressed = false;
			closeFloatView();
			invalidate();
			performClick();
			break;
		case MotionEvent.ACTION_CANCEL:
			mPressed = false;
			closeFloatView();
			invalidate();
			break;
		}
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (mPrivateOnClickListener != null) {
			mPrivateOnClickListener.onClick(this);
		}
		if (mOnKeysListener != null) {
			mOnKeysListener.onKey(this, mKeyCode, mText);
		}
		return true;
	}

	/**
	 * 在键的上方放大显示按下的字符
	 */
	private void showFloat() {
		closeFloatView();
		if (!mShowFloat || getWindowToken() == null) {
			return;
		}
		TextView preview = new TextView(getContext());
		preview.setText(mCaption);
		preview.setTextSize(textsize * 2);
		preview.setGravity(Gravity.CENTER);
		mFloatView = new PopupWindow(preview, getWidth(), getHeight() * 2);
		mFloatView.showAsDropDown(this, 0, -getHeight() * 3);
	}

	/**
	 * 画背景（按下或平常）和居中的文字
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable bg = mPressed && mPressedBg != null ? mPressedBg : mNormalBg;
		if (bg != null) {
			bg.setBounds(0, 0, getWidth(), getHeight());
			bg.draw(canvas);
		}
		if (mCaption != null && mCaption.length() > 0) {
			mPaint.setColor(mPressed ? mPressedColor : mNormalColor);
			mPaint.setTextSize(textsize * getResources().getDisplayMetrics().scaledDensity);
			mPaint.setTextAlign(Paint.Align.CENTER);
			float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
			canvas.drawText(mCaption, getWidth() / 2f, y, mPaint);
		}
	}
}
