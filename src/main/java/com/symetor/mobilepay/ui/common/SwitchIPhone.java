package com.symetor.mobilepay.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch that tells its SwitchStateCallback each time its state changes.
 */
public class SwitchIPhone extends Switch {

	private SwitchStateCallback stateCallback;

	public SwitchIPhone(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwitchStateCallback(SwitchStateCallback callback) {
		stateCallback = callback;
	}

	@Override
	public void setChecked(boolean checked) {
		boolean changed = checked != isChecked();
		super.setChecked(checked);
		// Also reached from the super constructor, before stateCallback can be set.
		if (changed && stateCallback != null) {
			stateCallback.onStateChanged(checked);
		}
	}
}
