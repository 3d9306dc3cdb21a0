/*
 * Builds parameter maps for the platform gateway and sends them with
 * PlatformController.callInterface, choosing a callback that decides how the answer reaches the
 * caller's Handler. Plain payments go out in one call. Secure payments, transfers and queries
 * first send a session request that carries only id and key. The transaction map is built up front
 * and sent by the callback once the session is confirmed. The helpers at the end read the status
 * and XML out of a JSON reply and Base64-encode outgoing data.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformActionHelper {
    static { ELibrary.getLibrary().i1("MzAwNQ=="); }
    /**
     * One-step payment: extraInfo is sent as is, with no branch, and the reply arrives as what 0
     * on the UI thread.
     */
    public static void startPayment(Activity activity, String paramName, String paramValue, String extraInfo, Handler handler) 
    {
        // 结果交给界面的handler：what为0，arg1为1表示成功，obj为返回报文
        PlatformController.callInterface(activity, buildParams(TX_PAYMENT, paramName, paramValue, extraInfo, null),
                new ActivityHandlerCallback(activity, handler));
    }

    /**
     * Forwards to startPaymentWithIndex with no branch, so the reply's what is txnId.
     */
    public static void startPaymentWithCode(Activity activity, String paramName, String paramValue, String extraInfo, Handler handler, int txnId) 
    {
        startPaymentWithIndex(activity, paramName, paramValue, extraInfo, null, handler, txnId);
    }

    /**
     * Always takes the two-step session path, and extraInfo is Base64-encoded before sending.
     */
    public static void startPaymentWithExtra(Activity activity, String paramName, String paramValue, String extraInfo, String secondExtra, Handler handler) 
    {
        startSecureAction(activity, paramName, paramValue, extraInfo, secondExtra, handler);
    }

    /**
     * extraInfo must not be null, because encodeParam calls getBytes on it. The session map gets
     * only id and key, while the query map, with encoded data and branch, waits inside the
     * callback.
     */
    public static void startQuery(Activity activity, String paramName, String paramValue, String extraInfo, String secondExtra, Handler handler) 
    {
        // 先确认会话，成功后再发查询（ParamsHandlerCallbackAlt -> ParamsInnerCallbackAlt）
        HashMap<String, String> params = buildParams(TX_QUERY, paramName, paramValue, encodeParam(extraInfo), secondExtra);
        PlatformController.callInterface(activity, buildParams(TX_SESSION, paramName, paramValue, null, null),
                new ParamsHandlerCallbackAlt(params, activity, handler));
    }

    public static void startPaymentWithFlag(Activity activity, String paramName, String paramValue, String extraInfo, String secondExtra, 
            boolean refresh, Handler handler) 
    {
        // refresh为true时先确认会话再交易
        if (refresh) {
            startSecureAction(activity, paramName, paramValue, extraInfo, secondExtra, handler);
        } else {
            // Without refresh the data goes out unencoded in a single call, whereas the session
            // path Base64-encodes it.
            PlatformController.callInterface(activity, buildParams(TX_PAYMENT, paramName, paramValue, extraInfo, secondExtra),
                    new ActivityHandlerCallback(activity, handler));
        }
    }

    /**
     * Shared two-step path: ParamsHandlerCallback holds the payment map, with extraInfo
     * Base64-encoded, until the session call succeeds. A null extraInfo throws here.
     */
    private static void startSecureAction(Activity activity, String paramName, String paramValue, String extraInfo, 
            String secondExtra, Handler handler) 
    {
        // 先确认会话，成功后再发交易（ParamsHandlerCallback -> ParamsInnerCallback）；
        // 交易报文经encodeParam编码后上送
        HashMap<String, String> params = buildParams(TX_PAYMENT, paramName, paramValue, encodeParam(extraInfo), secondExtra);
        PlatformController.callInterface(activity, buildParams(TX_SESSION, paramName, paramValue, null, null),
                new ParamsHandlerCallback(params, activity, handler));
    }

    private static String decodeField(String value) 
    {
        return null;
    }

    /**
     * Unlike startSecureAction, this sends extraInfo without encoding it.
     */
    private static void startPaymentWithIndex(Activity activity, String paramName, String paramValue, String extraInfo, 
            String secondExtra, Handler handler, int txnId) 
    {
        // 先确认会话，成功后再发交易（CallbackWithHandler -> NestedCallback），结果的what为txnId
        HashMap<String, String> params = buildParams(TX_PAYMENT, paramName, paramValue, extraInfo, secondExtra);
        PlatformController.callInterface(activity, buildParams(TX_SESSION, paramName, paramValue, null, null),
                new CallbackWithHandler(txnId, handler, params, activity));
    }

    /**
     * 动账交易：paramName为交易码，secondParamName为加密后的密码；从fromCardNo的账户转出amount（元）到toCardNo（null时不入他人账户）
     */
    public static void startTransfer(Activity activity, String fromCardNo, String toCardNo, String amount, 
            String paramName, String secondParamName, Handler handler) 
    {
        // For example, code "T", from "A", to null, amount "1.00" and pin "P" give
        // <TX_CODE>T</TX_CODE><PAY_ACC>A</PAY_ACC><AMT>1.00</AMT><PIN>P</PIN>.
        String data = "<TX_CODE>" + paramName + "</TX_CODE><PAY_ACC>" + fromCardNo + "</PAY_ACC>"
                + (toCardNo == null ? "" : "<PAYEE_ACC>" + toCardNo + "</PAYEE_ACC>") + "<AMT>" + amount + "</AMT><PIN>" + secondParamName + "</PIN>";
        // The global terminal id and merchant number become ID and KEY, and startSecureAction then
        // Base64-encodes the XML.
        startSecureAction(activity, GlobalInfo.terminalId, GlobalInfo.merchantNo, data, null, handler);
    }

    private static void startTransferQuery(Activity activity, String fromCardNo, String toCardNo, String amount, 
            String paramName, String secondParamName, Handler handler) 
    {

    }

    private static void startTransferWithFlag(Activity activity, String fromCardNo, String toCardNo, String amount, 
            String paramName, String secondParamName, boolean refresh, Handler handler) 
    {

    }

    private static String buildRequestUrl(String templateName, String paramName, String paramValue) 
    {
        return null;
    }

    private static void startRefund(Activity activity, String fromCardNo, String toCardNo, String amount, Handler handler) 
    {

    }

    /**
     * 余额查询：paramName为卡号，paramValue为加密后的密码（null时不上送）；应答的balance为余额（元）
     */
    public static void startBalanceQuery(Activity activity, String paramName, String paramValue, Handler handler) 
    {
        // Sent with no branch. A null paramValue drops the PIN element, so card "C" gives
        // <TX_CODE>BALANCE</TX_CODE><CARD_NO>C</CARD_NO>.
        startQuery(activity, GlobalInfo.terminalId, GlobalInfo.merchantNo, "<TX_CODE>BALANCE</TX_CODE><CARD_NO>" + paramName + "</CARD_NO>"
                + (paramValue == null ? "" : "<PIN>" + paramValue + "</PIN>"), null, handler);
    }

    private static void startBalanceQueryWithCode(Activity activity, String paramName, String paramValue, Handler handler, int txnId) 
    {

    }

    public static String getCardNo(Activity activity, String accountType) 
    {
        return null;
    }

    public static String getSessionToken(Activity activity, String cardNo) 
    {
        return null;
    }

    public static void startPaymentWithCallback(Activity activity, String paramName, String paramValue, String extraInfo, 
            PlatformController.Callback callback) 
    {
        // The caller's callback receives the result directly, with no Handler or UI-thread step.
        PlatformController.callInterface(activity, buildParams(TX_PAYMENT, paramName, paramValue, extraInfo, null), callback);
    }

    private static void startTransferWithCallback(Activity activity, String fromCardNo, String toCardNo, String amount, 
            String paramName, PlatformController.Callback callback) 
    {

    }

    private static void startBalanceQueryWithCallback(Activity activity, String paramName, String paramValue, PlatformController.Callback callback) 
    {

    }

    /**
     * 界面handler收到的应答的status：arg1为1时obj为应答报文，取response[0].status；没有应答或报文不对时为null。
     */
    public static String replyStatus(Message msg) 
    {
        // An arg1 other than 1 marks a failed call, whose obj is an error, not a reply.
        if (msg.arg1 != 1)
            return null;
        try {
            // A reply without a status field yields "", not null; malformed JSON or a missing or
            // empty response array yields null.
            return new JSONObject(String.valueOf(msg.obj)).getJSONArray("response").getJSONObject(0).optString("status");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 应答报文中的交易报文（response[0].xmlstr，行业卡充值各轮的XML）；不是网关应答时原样返回。
     */
    public static String replyXml(String reply)
    {
        try {
            // A missing xmlstr gives ""; text that is not such JSON, such as a plain XML reply,
            // comes back unchanged.
            return new JSONObject(reply).getJSONArray("response").getJSONObject(0).optString("xmlstr");
        } catch (JSONException e) {
            return reply;
        }
    }

    public static String encodeParam(String value) 
    {
        // Encodes with the platform default charset and uses NO_WRAP so no line breaks enter the
        // parameter; null input throws.
        return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 网关交易码（TXCODE）：会话确认、支付、查询。真实的码值不在代码中。
     */
    private static final String TX_SESSION = "SESSION";
    private static final String TX_PAYMENT = "PAYMENT";
    private static final String TX_QUERY = "QUERY";

    /**
     * 组装请求参数：交易码、身份（用户号或设备号）、密钥（商户号或会话号）、报文、机构号；空值不上送。
     */
    private static HashMap<String, String> buildParams(String txCode, String id, String key, String data, String branch)
    {
        // Keys for null arguments are left out entirely; for example, buildParams(TX_SESSION, id,
        // key, null, null) holds only TXCODE, ID and KEY.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("TXCODE", txCode);
        if (id != null) params.put("ID", id);
        if (key != null) params.put("KEY", key);
        if (data != null) params.put("DATA", data);
        if (branch != null) params.put("BRANCH", branch);
        return params;
    }
}
