/*
 * Toasts are shown and forgotten. Every dialog method stores its dialog in currentDialog so that
 * dismiss can close it. Only the latest dialog is tracked: opening a second one leaves the first
 * on screen, out of dismiss's reach.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.symetor.request.BTCCMWApplication;

/**
 * 提示：Toast和对话框
 */
public class ToastUtil {
	/* 当前显示的对话框 */
	private static AlertDialog currentDialog;

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 退出确认：确定退出程序，取消关闭对话框
	 */
	public static void showDialog(final Context context, String message, boolean cancelable,
			boolean cancelOnTouchOutside) {
		DialogInterface.OnClickListener exit = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The positive button exits the application through BTCCMWApplication.AppExit.
				BTCCMWApplication.AppExit(context);
			}
		};
		// With a null negative listener, "取消" only closes the dialog, because AlertDialog
		// dismisses itself after any button click.
		showDialog(context, message, cancelable, cancelOnTouchOutside, exit, null, "确定", "取消");
	}

	/**
	 * 两个按钮的对话框，按钮的监听为null时只关闭对话框
	 */
	public static void showDialog(Context context, String message, boolean cancelable,
			boolean cancelOnTouchOutside, DialogInterface.OnClickListener positive,
			DialogInterface.OnClickListener negative, String positiveText, String negativeText) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setCancelable(cancelable).setPositiveButton(positiveText, positive)
				.setNegativeButton(negativeText, negative).create();
		// This is separate from cancelable, which governs the back key; this setting governs
		// touches outside the dialog.
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		dialog.show();
		currentDialog = dialog;
	}

	/**
	 * 一个确定按钮的提示
	 */
	public static void showNotice(Context context, String message, DialogInterface.OnClickListener listener) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setCancelable(false).setPositiveButton("确定", listener).create();
		dialog.show();
		currentDialog = dialog;
	}

	/**
	 * 关闭当前显示的对话框
	 */
	public static void dismiss() {
		if (currentDialog != null && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
		// The field is cleared even when the user has already closed the dialog, so a later
		// dismiss finds nothing to close.
		currentDialog = null;
	}

	/**
	 * 确认对话框
	 */
	public static void showConfirm(Context context, String message, DialogInterface.OnClickListener ok,
			String okText, DialogInterface.OnClickListener cancel, String cancelText, boolean cancelable) {
		// cancelable governs both the back key and outside touches here.
		showDialog(context, message, cancelable, cancelable, ok, cancel, okText, cancelText);
	}
}
