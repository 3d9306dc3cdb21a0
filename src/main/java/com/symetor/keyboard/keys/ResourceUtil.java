/*
 * Loads images by file name from /assets/ on the class path and caches each decoded Bitmap by name
 * in a static map. Every call wraps the bitmap in a new Drawable: a NinePatchDrawable when the
 * bitmap carries a valid nine-patch chunk, otherwise a BitmapDrawable.
 */
package com.symetor.keyboard.keys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ResourceUtil {
	/**
	 * Used only to reach getClass().getResourceAsStream.
	 */
	private static final ResourceUtil mResObj = new ResourceUtil();

	public static Drawable getDrawableByName(String strImageName) {
		// The lookup runs before the empty check; HashMap accepts a null key, so a null name just
		// misses and the method then returns null.
		Bitmap bitmap = mResCatch.get(strImageName);
		if (TextUtils.isEmpty(strImageName))
			return null;
		// Decode failures are never cached, so a name that failed once is read and decoded again
		// on every call.
		if (null == bitmap) {
			InputStream in = mResObj.getClass()
					.getResourceAsStream("/assets/" + strImageName);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
			// A missing or undecodable asset yields null, and nothing is put in the map.
			if (null == bitmap)
				return null;
			mResCatch.put(strImageName, bitmap);
		}
		
		Drawable draw = null;
		byte[] chunk = bitmap.getNinePatchChunk();
		boolean result = (chunk != null) && NinePatch.isNinePatchChunk(chunk);
		if (result) {
			// new Rect() is passed as the padding rectangle.
			draw = new NinePatchDrawable(bitmap, chunk, new Rect(),
					strImageName);
		} else {
			draw = new BitmapDrawable(bitmap);
		}
		return draw;
	}

	/**
	 * Shared by every caller. Entries are never removed, so each decoded bitmap stays held while
	 * the class is loaded.
	 */
	private static HashMap<String, Bitmap> mResCatch = new HashMap<String, Bitmap>();
}
