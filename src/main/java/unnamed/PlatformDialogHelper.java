/*
 * Sends dialog requests to the platform, each built by dialogParams with the dialog id as TXCODE.
 * The public variants differ only in how the answer comes back. It goes straight to a Handler with
 * what 0, through the activity's UI thread with a caller-chosen what, or to a callback the caller
 * supplies.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

import java.util.HashMap;

public class PlatformDialogHelper {
    static { ELibrary.getLibrary().i1("MzAxMQ=="); }
    /**
     * The message goes to the handler through sendToTarget, with no activity step.
     */
    public static void showDialog(Activity activity, String dialogId, String extraData, String modelName, Handler handler) 
    {
        // what为0，arg1为1表示成功，obj为返回报文
        PlatformController.callInterface(activity, dialogParams(dialogId, extraData, modelName), new HandlerIntCallback(handler, 0));
    }

    private static void showDialogWithExtra(Activity activity, String dialogId, String extraData, String modelNum, 
            String modelName, Handler handler) 
    {

    }

    private static String buildDialogUrl(String dialogId, String extraData, String modelName) 
    {
        return null;
    }

    private static void showSimpleDialog(Activity activity, String dialogId, String modelName, Handler handler) 
    {

    }

    public static String getDialogText(Activity activity, String dialogId) 
    {
        return null;
    }

    private static void showDialogCallbackAlt(Activity activity, String dialogId, String modelName, 
            PlatformController.Callback callback) 
    {

    }

    private static void showDialogWithExtraCallback(Activity activity, String dialogId, String extraData, 
            String modelNum, String modelName, PlatformController.Callback callback) 
    {

    }

    public static void showDialogWithCallback(Activity activity, String dialogId, String extraData, String modelName, 
            PlatformController.Callback callback) 
    {
        // Uses the same parameters as showDialog, but the caller's callback receives the outcome
        // untouched.
        PlatformController.callInterface(activity, dialogParams(dialogId, extraData, modelName), callback);
    }

    /**
     * Unlike showDialog, delivery runs on the UI thread and what is callbackId, so several dialogs
     * can share one handler.
     */
    public static void showDialogWithCode(Activity activity, String dialogId, String extraData, String modelName, 
            Handler handler, int callbackId) 
    {
        // what为callbackId，arg1为1表示成功，obj为返回报文
        PlatformController.callInterface(activity, dialogParams(dialogId, extraData, modelName),
                new HandlerActivityIntCallback(handler, activity, callbackId));
    }

    private static void showDialogWithIndex(Activity activity, String dialogId, String extraData, String modelName, 
            String modelNum, Handler handler, int callbackId) 
    {

    }

    private static void showSimpleDialogWithCode(Activity activity, String dialogId, String modelName, Handler handler, 
            int callbackId) 
    {

    }

    /**
     * 对话框请求的参数：对话框id作交易码，附加数据和型号名不为空时上送。
     */
    private static HashMap<String, String> dialogParams(String dialogId, String extraData, String modelName)
    {
        // Only TXCODE is always present; for example, dialogParams("D", null, "M") holds TXCODE
        // "D" and MODEL "M" but no EXTRA. A null dialogId still stores a TXCODE key with a null
        // value, since HashMap allows that.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("TXCODE", dialogId);
        if (extraData != null) params.put("EXTRA", extraData);
        if (modelName != null) params.put("MODEL", modelName);
        return params;
    }
}
