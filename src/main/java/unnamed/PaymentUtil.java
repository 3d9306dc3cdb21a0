/*
 * Shared helpers for the TSM report tasks. buildPaymentParams makes the ordered header map.
 * buildSignedRequest Base64-encodes a formatted message, signs it and wraps it in a request map.
 * sendTsmRequest shows a loading dialog and calls the platform's CCB_TSMREQUEST interface with a
 * RequestCallback that returns the reply to a Handler. The start*Task methods create and execute
 * the three AsyncTasks that chain these steps, and static fields hold process-wide serial and
 * check state.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.symetor.hce.PBOCHCE.sign.CommonSignUtil;
import com.symetor.mobile.platform.PlatformController;
import com.symetor.mobilepay.ui.common.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PaymentUtil {

    public static Activity currentActivity = null;
    /**
     * Holds the last serial number returned by nextSerialNo, shared by every caller in the
     * process.
     */
    public static  int transCounter = 0;

    /**
     * 是否校验响应中的statusCode
     */
    public static boolean statusCheckEnabled = true;

    /**
     * 类加载时的SEID
     */
    public static String seid = GlobalInfo.seid;

    /**
     * Returns a LinkedHashMap so the keys keep the order they are put in here. The sign argument
     * becomes optionCode and defaults to "0" when null or empty.
     */
    public static LinkedHashMap<String, String> buildPaymentParams(String person_payment_envtype, String payment_carrier, String terminalID, String seType, String transCode,
                                                                  String sign) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("person_payment_envtype", person_payment_envtype);
        // terminalID is right-padded with '0' to at least 20 characters.
        paramsMap.put("terminalID", padWithZeros(terminalID));
        paramsMap.put("safety_equipment", "");
        // A missing or one-character carrier is replaced by GlobalInfo.seid. If that value is
        // itself shorter than two characters, it is first fetched from the SE client, and a
        // failure there is printed while the old value is kept; GlobalInfo.seid must be non-null
        // here.
        if (payment_carrier == null || payment_carrier.length() < 2) {
            if (GlobalInfo.seid.length() < 2) {
                try {
                    GlobalInfo.seid = SeClientFactory.create(GlobalInfo.appContext).GetSEID();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            payment_carrier = GlobalInfo.seid;
        }
        paramsMap.put("payment_carrier", payment_carrier);
        paramsMap.put("senderID", "3000000000");
        paramsMap.put("receiverID", "1FFFFF");
        paramsMap.put("receiverWorktype", "1");
        paramsMap.put("interfaceVersion", "01.01.01");
        paramsMap.put("transTimeSource", DateTimeUtils.getCurrentTimestamp());
        paramsMap.put("transTimeDestination", "");
        paramsMap.put("transNoSource", nextSerialNo());
        paramsMap.put("transNoDestination", "");
        // Keeps only the last two characters of the transaction code after "10": "ICMP05" becomes
        // "1005" and "ICMP11" becomes "1011".
        paramsMap.put("transCode", "10" + transCode.substring(transCode.length() - 2));
        paramsMap.put("tradeType", "01");
        paramsMap.put("channelType", "01");
        paramsMap.put("accountType", seType);
        if (sign != null && !sign.equals(""))
            paramsMap.put("optionCode", sign);
        else
            paramsMap.put("optionCode", "0");

        return paramsMap;
    }

    /**
     * Called by the report tasks from onPostExecute, on the UI thread, which the loading dialog
     * needs.
     */
    static void sendTsmRequest(Activity activity, String transCode, Handler handler, String request, int what) {
        callTsmInterface(activity, transCode, handler, request, what);
    }

    /**
     * The loading dialog is shown before the call; the callback closes it when the reply comes.
     */
    private static void callTsmInterface(Activity activity, String transCode, Handler handler, String request, int what) {
        // 显示读取框
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show(activity);

        // The pairs become a HashMap through toParamMap, so their order is not kept.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("CCB_IBSVersion", GlobalInfo.ibsVersion));
        nameValuePairs.add(new BasicNameValuePair("TXCODE", transCode));

        nameValuePairs.add(new BasicNameValuePair("xmlstr", request));

        // The callback dismisses this dialog and forwards the reply with what as the message code.
        PlatformController.callInterface(activity, toParamMap(nameValuePairs), "CCB_TSMREQUEST", new RequestCallback(what, handler, loadingDialog));
    }

    /**
     * A later pair with the same name overwrites an earlier one.
     */
    static HashMap<String, String> toParamMap(List<NameValuePair> nameValuePairs) {
        HashMap<String, String> paramMap = new HashMap<>();
        for (NameValuePair pair : nameValuePairs) {
            paramMap.put(pair.getName(), pair.getValue());
        }
        return paramMap;
    }

    /**
     * Returns null when signing throws or returns an empty signature, and callers treat null as a
     * sign failure. The message is Base64-encoded with NO_WRAP from the default-charset bytes, and
     * that encoded text is both sent as POS_PKG and passed to getCertificateSign.
     */
    static LinkedHashMap<String, String> buildSignedRequest(String pos_pkg, String transCode) {
        LinkedHashMap<String, String> requestMap = new LinkedHashMap<String, String>();

        String cert = GlobalInfo.seid;
        if (cert.length() > 32)
            cert.substring(cert.length() - 32);

        // REQUEST_SN is 12 date-time digits followed by 4 random digits; see generateRequestSn.
        String session_id = generateRequestSn();
        requestMap.put("REQUEST_SN", session_id);
        requestMap.put("POS_NO", GlobalInfo.posNo);
        Logger.d("POS_NO=" + GlobalInfo.posNo);
        requestMap.put("TX_CODE", transCode);
        requestMap.put("LANGUAGE", "CN");

        LinkedHashMap<String, String> txInfoMap = new LinkedHashMap<>();
        // The currency code and zero amount are fixed for every request.
        txInfoMap.put("CURCODE", "0156");
        txInfoMap.put("AMOUNT", "0.00");

        String signed_pkg;
        try {
            Logger.d(transCode + "      POS_PKG    " + pos_pkg);
            pos_pkg = Base64.encodeToString(pos_pkg.getBytes(), Base64.NO_WRAP);
            txInfoMap.put("POS_PKG", pos_pkg);
            Logger.d("证书签名开始时间：" + new Date().toLocaleString());
            signed_pkg = CommonSignUtil.getCertificateSign(pos_pkg);
            Logger.d("证书签名结束时间：" + new Date().toLocaleString());
            if (TextUtils.isEmpty(signed_pkg)) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        txInfoMap.put("REM1", "");
        txInfoMap.put("REM2", "");
        // TX_INFO is formatted after REM1 and REM2 are added, so its order is CURCODE, AMOUNT,
        // POS_PKG, REM1, REM2.
        requestMap.put("TX_INFO", MessageFormatter.format("", txInfoMap));
        requestMap.put("SIGN_INFO", signed_pkg);
        requestMap.put("SIGNCERT", "");
        return requestMap;
    }

    public static void startOperationTask(String pan, String oprResult, String appAid, String accountType, String dpan, String processId, String appState, String optionCode,
                                          Activity activity, Handler handler, int what) {
        // The arguments are reordered here to match the constructor; the null execute params are
        // ignored by every task.
        OperationReportTask task = new OperationReportTask(accountType, optionCode, pan, dpan, oprResult, appAid, processId, appState, activity, handler, what);
        // AsyncTask.execute runs once per instance and is meant for the UI thread, so each call
        // creates a new task.
        task.execute(null, null, null);
    }

    public static void startBatchTask(String seid, String dan, String panInstCode, String appAid, String operCode, String batchSeq, ArrayList<String> responseList,
                                      String cardAtr, String accountType, Activity activity, Handler handler, int what) {
        // accountType moves from near the end of this signature to second place in the
        // constructor.
        BatchReportTask task = new BatchReportTask(seid, accountType, dan, panInstCode, appAid, operCode, batchSeq, responseList, cardAtr, activity, handler, what);
        task.execute(null, null, null);
    }

    public static void startStatusTask(String seid, String extCardId, String pan, String dpan, String mapStatus, String msisdn, String appState, String funCode,
                                       Activity activity, Handler handler, int what) {
        CardStatusTask task = new CardStatusTask(seid, funCode, extCardId, pan, dpan, mapStatus, msisdn, appState, activity, handler, what);
        task.execute(null, null, null);
    }

    public static boolean isSuccessResponse(HashMap<String, String> responseMap) {
        // True only when RETURN_CODE is present and equal to "0" and a POS_PKG key also exists.
        return responseMap.containsKey("RETURN_CODE") && responseMap.get("RETURN_CODE").equals("0") && responseMap.containsKey("POS_PKG");
    }

    public static boolean isStatusOk(HashMap<String, String> responseMap) {
        // When statusCheckEnabled is false every response passes; otherwise statusCode must be
        // exactly "0000".
        return statusCheckEnabled ? responseMap.containsKey("statusCode") && responseMap.get("statusCode").equals("0000") : true;
    }

    /**
     * Right-pads with '0' up to 20 characters, so "12345" gets fifteen zeros; longer ids are
     * returned unchanged.
     */
    public static String padWithZeros(String id) {
        while (id.length() < 20)
            id += "0";
        return id;
    }

    /**
     * 返回4位固定长度流水号
     *
     * @return String 4位的流水号，如：0748
     */
    public static String nextSerialNo() {
        String serialNo = "";
        int serialNum = 0;
        // random.nextInt() % 10000 lies in -9999..9999, so Math.abs gives 0..9999. A draw equal to
        // the previous counter advances the counter by one instead: previous 1234 with draw 1234
        // gives 1235, and previous 9999 with draw 9999 gives 10000, which becomes "0000".
        Random random = new Random();
        // 产生随机数
        serialNum = Math.abs(random.nextInt() % 10000);
        // 避免重复
        if (serialNum == transCounter)
            transCounter += 1;
        else
            transCounter = serialNum;
        // 格式化为字符串
        serialNum = transCounter % 10000;
        // Left-pads to four digits: 7 becomes "0007" and 748 becomes "0748".
        serialNo = new StringBuilder().append(serialNum).toString();
        if (serialNo.length() == 1)
            serialNo = "000" + serialNo;
        else if (serialNo.length() == 2)
            serialNo = "00" + serialNo;
        else if (serialNo.length() == 3)
            serialNo = "0" + serialNo;
        return serialNo;
    }

    /**
     * Returns 16 characters: the local time as yyMMddHHmmss, then the 4-digit zero-padded random
     * part, for example 12 time digits followed by "0042".
     */
    public static String generateRequestSn() {
        int serialNum = 0;
        Random random = new Random();
        // 产生随机数
        serialNum = Math.abs(random.nextInt()) % 10000;
        // 格式化成4位数字符片段
        String serialNo = new StringBuilder().append(serialNum).toString();
        if (serialNo.length() == 1)
            serialNo = "000" + serialNo;
        else if (serialNo.length() == 2)
            serialNo = "00" + serialNo;
        else if (serialNo.length() == 3)
            serialNo = "0" + serialNo;

        // 产生12位日期加时间的片段
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        Date currentTime = new Date();
        return new StringBuilder().append(format.format(currentTime)).append(serialNo).toString();
    }

    /**
     * Builds log text rather than a bare query string. It starts with a Chinese "request URL is"
     * label and a newline, appends key=value& for each entry in HashMap iteration order, drops the
     * last character and logs the result; with an empty map the dropped character is the newline.
     */
    public static String buildQueryString(HashMap<String, String> params) {
        String requstUrl = "请求URL为：" + "\n";
        for (String key : params.keySet()) {
            String val = params.get(key);
            requstUrl += key;
            requstUrl += "=";
            requstUrl += val;
            requstUrl += "&";
        }
        requstUrl = requstUrl.substring(0, requstUrl.length() - 1);
        Logger.d(requstUrl);
        return requstUrl;
    }
}
