package com.symetor.mobilepay;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.edog.ELibrary;

class AboutToggleListener implements CompoundButton.OnCheckedChangeListener {
	static{
		ELibrary.getLibrary().i1("MTQyMw==");
		}
	
	final About about;

	private final ToggleButton toggle;

	AboutToggleListener(About owner, ToggleButton t) {
		about = owner;
		toggle = t;
	}

	/**
	 * Also called when setChecked changes the state in code, not only on user taps.
	 */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
	}
}
