package com.symetor.mobilepay.ui.common;

/**
 * Told when a widget's action has happened; the action carries no arguments.
 */
public interface ActionCallback {

	void onAction();
}
