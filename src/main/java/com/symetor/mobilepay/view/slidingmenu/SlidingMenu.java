package com.symetor.mobilepay.view.slidingmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A side menu: the activity's content slides aside to show a menu lying behind it. The menu
 * opens and closes by a sideways swipe, by a touch on the content while it shows, or by calls.
 */
public class SlidingMenu extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {

	/** setMode: the side the menu lies on. */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	/** setTouchModeAbove: where a swipe may open the menu. */
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;
	/** attachToActivity: what slides. */
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	private FrameLayout behind;
	private FrameLayout above;
	private int mode = LEFT;
	private int touchMode = TOUCHMODE_MARGIN;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private float fadeDegree;
	private Paint fadePaint = new Paint();
	private boolean menuShowing;
	/** 0 = menu closed, 1 = menu fully open. */
	private float openFraction;
	private ValueAnimator animator;
	private int touchSlop;
	private int marginWidth;
	private float downX;
	private float downY;
	private float downFraction;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		behind.setVisibility(INVISIBLE);
		addView(behind);
		addView(above);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		marginWidth = (int) (48 * getResources().getDisplayMetrics().density);
		fadePaint.setColor(Color.BLACK);
	}

	/** Sets the side the menu lies on (LEFT or RIGHT). */
	public void setMode(int mode) {
		this.mode = mode;
		requestLayout();
	}

	/** Sets where a swipe may open the menu (TOUCHMODE_*). */
	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	/** Sets the width of the shadow along the content's edge, from a dimension resource. */
	public void setShadowWidthRes(int dimenId) {
		shadowWidth = getResources().getDimensionPixelSize(dimenId);
		invalidate();
	}

	/** Sets the shadow drawn along the content's edge, from a drawable resource. */
	public void setShadowDrawable(int drawableId) {
		shadow = getResources().getDrawable(drawableId);
		invalidate();
	}

	/** Sets how much of the content stays in view while the menu shows, from a dimension resource. */
	public void setBehindOffsetRes(int dimenId) {
		behindOffset = getResources().getDimensionPixelSize(dimenId);
		requestLayout();
	}

	/** Sets how dark (0..1) the menu is while it is still closed; it lightens as it opens. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
		invalidate();
	}

	/** Puts this menu into the activity: the activity's content (or whole window) becomes the sliding part. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) (slideStyle == SLIDING_WINDOW ? activity.getWindow().getDecorView()
				: activity.findViewById(android.R.id.content));
		View content = parent.getChildAt(0);
		parent.removeView(content);
		above.addView(content);
		parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Sets the menu from a layout resource. */
	public void setMenu(int layoutId) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, behind);
	}

	/** Whether the menu shows. */
	public boolean isMenuShowing() {
		return menuShowing;
	}

	/** Closes the menu, showing the content. */
	public void showContent() {
		slideTo(false);
	}

	/** Opens the menu if it is closed, else closes it. */
	public void toggle() {
		slideTo(!menuShowing);
	}

	private void slideTo(boolean show) {
		menuShowing = show;
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(openFraction, show ? 1f : 0f);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		setOpenFraction((Float) animation.getAnimatedValue());
	}

	private void setOpenFraction(float fraction) {
		openFraction = fraction;
		int distance = behind.getMeasuredWidth();
		above.setTranslationX((mode == RIGHT ? -distance : distance) * fraction);
		behind.setVisibility(fraction > 0 ? VISIBLE : INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), exactHeight);
		above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int menuWidth = behind.getMeasuredWidth();
		int menuLeft = mode == RIGHT ? width - menuWidth : 0;
		behind.layout(menuLeft, 0, menuLeft + menuWidth, height);
		above.layout(0, 0, width, height);
		setOpenFraction(openFraction);
	}

	/** Where the content's edge next to the menu is now. */
	private float contentEdge() {
		return (mode == RIGHT ? above.getRight() : above.getLeft()) + above.getTranslationX();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (openFraction <= 0) {
			return;
		}
		int edge = (int) contentEdge();
		if (fadeDegree > 0) {
			fadePaint.setAlpha((int) (255 * fadeDegree * (1 - openFraction)));
			if (mode == RIGHT) {
				canvas.drawRect(edge, 0, getWidth(), getHeight(), fadePaint);
			} else {
				canvas.drawRect(0, 0, edge, getHeight(), fadePaint);
			}
		}
		if (shadow != null && shadowWidth > 0) {
			int left = mode == RIGHT ? edge : edge - shadowWidth;
			shadow.setBounds(left, 0, left + shadowWidth, getHeight());
			shadow.draw(canvas);
		}
	}

	private boolean onContent(float x) {
		return mode == RIGHT ? x < contentEdge() : x > contentEdge();
	}

	private boolean canSwipe(float x) {
		if (menuShowing || touchMode == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		if (touchMode == TOUCHMODE_MARGIN) {
			return mode == RIGHT ? x > getWidth() - marginWidth : x < marginWidth;
		}
		return false;
	}

	/** Starts a drag once the finger has moved sideways further than a touch slop. */
	private boolean startDrag(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
			dragging = true;
			if (animator != null) {
				animator.cancel();
			}
		}
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downFraction = openFraction;
			dragging = false;
			// While the menu shows, a touch on the content belongs to the menu, not the content.
			return menuShowing && onContent(downX);
		case MotionEvent.ACTION_MOVE:
			return canSwipe(downX) && startDrag(ev);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (!dragging && canSwipe(downX)) {
				startDrag(ev);
			}
			int distance = behind.getMeasuredWidth();
			if (dragging && distance > 0) {
				float moved = (ev.getX() - downX) / distance;
				float fraction = downFraction + (mode == RIGHT ? -moved : moved);
				setOpenFraction(Math.max(0f, Math.min(1f, fraction)));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				slideTo(openFraction > 0.5f);
			} else if (menuShowing && onContent(ev.getX())) {
				slideTo(false);
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				slideTo(menuShowing);
			}
			dragging = false;
			break;
		}
		return true;
	}
}
