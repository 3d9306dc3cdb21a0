/*
 * One decoded gif frame: its bitmap, how long it shows in milliseconds, and a link to the next
 * frame, so frames can form a singly linked list.
 */
package com.symetor.mobilepay.gif;

import android.graphics.Bitmap;

/**
 * Management of one frame
 *
 */
public class GifFrame {
	public Bitmap bitmap;
	public int delayMs;
	/**
	 * Stays null until another frame is linked after this one.
	 */
	public GifFrame nextFrame = null;
	public GifFrame(Bitmap bitmapx, int delay) {
		this.bitmap = bitmapx;
		this.delayMs = delay;
	}
}
