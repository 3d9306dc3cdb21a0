package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

/**
 * Static class initialization runs once, before the first static method here is used.
 */
public class PlatformActionHelper {
    static { ELibrary.getLibrary().i1("MzAwNQ=="); }
    /**
     * Public entry points send results either to a Handler or to a PlatformController.Callback.
     * Overloads with an int also carry that value.
     */
    public static void startPayment(Activity activity, String paramName, String paramValue, String extraInfo, Handler handler) 
    {

    }

    public static void startPaymentWithCode(Activity activity, String paramName, String paramValue, String extraInfo, Handler handler, int txnId) 
    {

    }

    public static void startPaymentWithExtra(Activity activity, String paramName, String paramValue, String extraInfo, String secondExtra, Handler handler) 
    {

    }

    public static void startQuery(Activity activity, String paramName, String paramValue, String extraInfo, String secondExtra, Handler handler) 
    {

    }

    public static void startPaymentWithFlag(Activity activity, String paramName, String paramValue, String extraInfo, String secondExtra, 
            boolean refresh, Handler handler) 
    {

    }

    private static void startSecureAction(Activity activity, String paramName, String paramValue, String extraInfo, 
            String secondExtra, Handler handler) 
    {

    }

    private static String decodeField(String value) 
    {
        return null;
    }

    private static void startPaymentWithIndex(Activity activity, String paramName, String paramValue, String extraInfo, 
            String secondExtra, Handler handler, int txnId) 
    {

    }

    private static void startTransfer(Activity activity, String fromCardNo, String toCardNo, String amount, 
            String paramName, String secondParamName, Handler handler) 
    {

    }

    private static void startTransferQuery(Activity activity, String fromCardNo, String toCardNo, String amount, 
            String paramName, String secondParamName, Handler handler) 
    {

    }

    private static void startTransferWithFlag(Activity activity, String fromCardNo, String toCardNo, String amount, 
            String paramName, String secondParamName, boolean refresh, Handler handler) 
    {

    }

    /**
     * Combines a template name with one parameter name and value into a request URL string.
     */
    private static String buildRequestUrl(String templateName, String paramName, String paramValue) 
    {
        return null;
    }

    private static void startRefund(Activity activity, String fromCardNo, String toCardNo, String amount, Handler handler) 
    {

    }

    private static void startBalanceQuery(Activity activity, String paramName, String paramValue, Handler handler) 
    {

    }

    private static void startBalanceQueryWithCode(Activity activity, String paramName, String paramValue, Handler handler, int txnId) 
    {

    }

    /**
     * Returns the card number for the given account type.
     */
    public static String getCardNo(Activity activity, String accountType) 
    {
        return null;
    }

    /**
     * Returns a session token for the given card number.
     */
    public static String getSessionToken(Activity activity, String cardNo) 
    {
        return null;
    }

    public static void startPaymentWithCallback(Activity activity, String paramName, String paramValue, String extraInfo, 
            PlatformController.Callback callback) 
    {

    }

    private static void startTransferWithCallback(Activity activity, String fromCardNo, String toCardNo, String amount, 
            String paramName, PlatformController.Callback callback) 
    {

    }

    private static void startBalanceQueryWithCallback(Activity activity, String paramName, String paramValue, PlatformController.Callback callback) 
    {

    }

    /**
     * Encodes one parameter value as a string.
     */
    public static String encodeParam(String value) 
    {
        return null;
    }
}
