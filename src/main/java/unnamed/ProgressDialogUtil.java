package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One waiting dialog shared by the screens: showProgress opens it with a message, dismissProgress
 * closes it.
 */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void showProgress(Activity activity, String message, boolean cancelable) {
        dismissProgress();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
