package com.symetor.mobilepay.ui.common;

/**
 * A second action callback, kept apart from ActionCallback; the action carries no arguments.
 */
public interface ActionCallback2 {

	void onAction();
}
