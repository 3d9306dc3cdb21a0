/*
 * Turns screen-on, screen-off and user-present broadcasts into calls on one ScreenStateListener,
 * through a receiver registered at run time. Call begin once: it stores the listener, registers
 * the receiver on the constructor's context, and reports the current screen state at once. Call
 * unregisterListener when done, as MainActivity does in onDestroy, to release that registration.
 */
package com.symetor.keyboard.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.edog.ELibrary;

public class ScreenListener {
	private Context mContext = null;

	private ScreenStateListener mstate = null;

	private ScreenBroadCast mScreenReceiver = null;

	static {
		ELibrary.getLibrary().i1("MTI1Ng==");
	}

	public ScreenListener(Context context) {
		mContext = context;
		// One receiver per ScreenListener, so registerListener and unregisterListener act on the
		// same object.
		mScreenReceiver = new ScreenBroadCast();
	}

	class ScreenBroadCast extends BroadcastReceiver {
		private String action = null;

		static {
			ELibrary.getLibrary().i1("MTI1NQ==");
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Kept only in this field; each broadcast overwrites it.
			action = intent.getAction();

			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				// With no listener set, broadcasts are still received but dropped.
				if (mstate != null) {
					mstate.onScreenOff();
				}
			} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
				if (mstate != null) {
					mstate.onScreenOn();
				}
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				// ACTION_USER_PRESENT arrives once the user has unlocked, and is passed on as
				// onScreenUser.
				if (mstate != null) {
					mstate.onScreenUser();
				}
			}
		}
	}

	public void begin(ScreenStateListener listener) {
		mstate = listener;
		// Registration comes first, then a synchronous state check, so the listener gets a first
		// on or off call without waiting for a broadcast.
		registerListener();
		getScreenState();
	}

	private void getScreenState() {
		PowerManager manager = (PowerManager) mContext
				.getSystemService(Context.POWER_SERVICE);
		// true leads to onScreenOn and false to onScreenOff, the same calls a broadcast would
		// make.
		if (manager.isScreenOn()) {
			if (mstate != null) {
				mstate.onScreenOn();
			}
		} else {
			if (mstate != null) {
				mstate.onScreenOff();
			}
		}
	}

	private void registerListener() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mContext.registerReceiver(mScreenReceiver, filter);
	}

	public void unregisterListener() {
		// The platform throws IllegalArgumentException if this receiver is not registered, so call
		// this only after begin and only once.
		mContext.unregisterReceiver(mScreenReceiver);
	}

}
