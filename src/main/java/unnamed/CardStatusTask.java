/*
 * Builds and signs an ICMP11 card status request in doInBackground. The inner field map is
 * formatted and stored under "request" in the map from PaymentUtil.buildPaymentParams, and that
 * map is then formatted under "tsm" and signed by PaymentUtil.buildSignedRequest. In onPostExecute
 * it either shows the sign-failure text or sends the signed message through
 * PaymentUtil.sendTsmRequest, with requestId as the reply's what code.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.edog.ELibrary;

import java.util.LinkedHashMap;

/**
 * 组装并签名ICMP11请求报文
 */
class CardStatusTask
        extends AsyncTask<String, Void, String> {
    static {
        ELibrary.getLibrary().i1("MzAyMw==");
    }

    private final String seid;
    private final String funCode;
    private final String extCardId;
    private final String pan;
    private final String dpan;
    private final String mapStatus;
    private final String msisdn;
    private final String appState;
    private final Activity activity;
    private final Handler handler;
    private final int requestId;

    CardStatusTask(String pSeid, String pFunCode, String pExtCardId, String pPan, String pDpan, String pMapStatus, String pMsisdn, String pAppState, Activity pActivity,
                          Handler pHandler, int pRequestId) {
        super();
        seid = pSeid;
        funCode = pFunCode;
        extCardId = pExtCardId;
        pan = pPan;
        dpan = pDpan;
        mapStatus = pMapStatus;
        msisdn = pMsisdn;
        appState = pAppState;
        activity = pActivity;
        handler = pHandler;
        requestId = pRequestId;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestCardStatus(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }


    /**
     * The varargs are ignored. funCode must be non-null because equals is called on it. Returns
     * either the signed formatted text or the sign-failure text.
     */
    protected String requestCardStatus(String... params) {

        String transCode = "ICMP11";
        // funCode is passed as the account type and "0" as the option code.
        LinkedHashMap<String, String> requestMap = PaymentUtil.buildPaymentParams("113", seid, GlobalInfo.terminalId, funCode, transCode, "0");
        LinkedHashMap<String, String> tsmReqMap = new LinkedHashMap<String, String>();
        // Input funCode "1" is sent as "3" and any other value as "2"; for example, "0" sends "2".
        if (funCode.equals("1"))
            tsmReqMap.put("funCode", "3");
        else
            tsmReqMap.put("funCode", "2");

        tsmReqMap.put("SEID", seid);
        // The external card id is sent only when funCode is "1"; any other code sends it empty.
        if (funCode.equals("1"))
            tsmReqMap.put("extCardID", extCardId);
        else
            tsmReqMap.put("extCardID","");
        tsmReqMap.put("pan", pan);
        tsmReqMap.put("dpan", dpan);
        // fpanID and dpanID are always sent empty.
        tsmReqMap.put("fpanID", "");
        tsmReqMap.put("dpanID", "");
        tsmReqMap.put("mapStatus", mapStatus);
        tsmReqMap.put("msisdn", msisdn);
        tsmReqMap.put("appState", appState);

        requestMap.put("request", MessageFormatter.format("", tsmReqMap));

        // A null from buildSignedRequest means signing failed or threw, and it becomes the
        // resource error text below.
        LinkedHashMap<String, String> signedReqMap = PaymentUtil.buildSignedRequest(MessageFormatter.format("tsm", requestMap), transCode);
        String result = "";
        if (signedReqMap == null)
            result = activity.getResources().getString(R.string.error_sign_fail);
        else
            result = MessageFormatter.format("TX", signedReqMap);

        return result;
    }

    protected void handleResult(String result) {
        // 签名失败时提示错误文字，否则把报文发往TSM，应答交给handler（what为requestId）
        if (result.equals(activity.getResources().getString(R.string.error_sign_fail))) {
            ToastUtil.show(activity, result);
        } else {
            PaymentUtil.sendTsmRequest(activity, "ICMP11", handler, result, requestId);
        }
    }

}
