/*
 * A View that draws the current gif frame bitmap and sizes itself to that frame. Decoder state
 * changes reported through onStateChanged are posted as messages to GifViewHandler, which
 * invalidates the view so that onDraw runs on the handler's thread. release shuts everything down:
 * it clears isRunning, drops queued messages, interrupts the decode thread and recycles the
 * bitmap.
 */
package com.symetor.mobilepay.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.edog.ELibrary;

public class GifView extends View implements GifStateListener {
	static {
		ELibrary.getLibrary().i1("MTYwNA==");
	}
	private FrameDecoder frameLoader = null;
	private Bitmap frameBitmap = null;
	private boolean isRunning = true;
	private boolean isAStop = false;
	/**
	 * Starts at -1, before any frame has been assigned.
	 */
	private int currentFrame = -1;
	private int frameCount = -1;
	private Rect frameRectSrc = null;
	private GifDecodeThread decodeThread = null;
	private DecodeMode decodeMode = DecodeMode.SYNC_DECODER;
	/**
	 * Created when the field is initialised, so the Handler binds to the looper of the thread that
	 * constructs the view.
	 */
	private Handler frameHandler = new GifViewHandler(this);

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void release() {
		ELibrary.getLibrary().i0(this, 0, new Object[0]);
		// 停止解码与播放，回收当前帧
		isRunning = false;
		// A null token removes every pending message and callback, so no invalidate arrives after
		// release.
		frameHandler.removeCallbacksAndMessages(null);
		if (decodeThread != null) {
			decodeThread.interrupt();
			decodeThread = null;
		}
		if (frameBitmap != null) {
			// Recycling frees the pixel memory immediately. Nulling the field afterwards makes
			// onDraw skip drawing.
			frameBitmap.recycle();
			frameBitmap = null;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
		// 按当前帧的大小，还没有帧时为0
		int w = frameRectSrc == null ? 0 : frameRectSrc.width();
		int h = frameRectSrc == null ? 0 : frameRectSrc.height();
		// resolveSize lets the parent's spec win. EXACTLY 300 gives 300 whatever the frame size,
		// and AT_MOST 100 with a 200-pixel-wide frame gives 100.
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		ELibrary.getLibrary().i0(this, 3, new Object[]{canvas});
		// The isRecycled check avoids the exception drawBitmap throws for a recycled bitmap.
		if (frameBitmap != null && !frameBitmap.isRecycled()) {
			// Using the same rect as source and destination draws the frame unscaled at the rect's
			// own position.
			canvas.drawBitmap(frameBitmap, frameRectSrc, frameRectSrc, null);
		}
	}

	@Override
	public void onStateChanged(boolean mode, int code) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{Boolean.valueOf(mode), Integer.valueOf(code)});
		// 解码线程报来的状态交给界面线程的handler
		frameHandler.obtainMessage(code, mode ? 1 : 0, 0).sendToTarget();
	}

}
