package com.symetor.mobilepay.ui.common;

/**
 * Receives the new state of a switch (SwitchIPhone).
 */
public interface SwitchStateCallback {

	void onStateChanged(boolean state);
}
