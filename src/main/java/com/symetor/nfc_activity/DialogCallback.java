/*
 * Single-method callback that CardDialogClickListener calls after the close button dismisses the
 * dialog.
 */
package com.symetor.nfc_activity;

/**
 * 读卡弹出框回调
*
 */
public interface DialogCallback {

	public void onCallback();

}
