/*
 * Builds and signs an ICMP04 operation report on a background thread and sends it to the TSM from
 * onPostExecute. Unlike the other report tasks, it gets no SEID argument and passes optionCode to
 * buildPaymentParams as the option code. A sign failure shows a toast; otherwise
 * PaymentUtil.sendTsmRequest posts the reply to handler with requestId as its what code.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.edog.ELibrary;

import java.util.LinkedHashMap;

class OperationReportTask
        extends AsyncTask<String, Void, String> {

    static {
        ELibrary.getLibrary().i1("MzAyNA==");
    }


    private final String accountType;
    private final String optionCode;
    private final String pan;
    private final String dpan;
    private final String oprResult;
    private final String appAid;
    private final String processId;
    private final String appState;
    private final Activity activity;
    private final Handler handler;
    private final int requestId;

    /**
     * pAppSate is stored as appState.
     */
    OperationReportTask(String pAccountType, String pOptionCode, String pPan, String pDpan, String pOprResult, String pAppAid, String pProcessId, String pAppSate,
                        Activity pActivity, Handler pHandler, int pRequestId) {
        super();
        accountType = pAccountType;
        optionCode = pOptionCode;
        pan = pPan;
        dpan = pDpan;
        oprResult = pOprResult;
        appAid = pAppAid;
        processId = pProcessId;
        appState = pAppSate;
        activity = pActivity;
        handler = pHandler;
        requestId = pRequestId;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestOperation(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    /**
     * The varargs are ignored. oprResult and accountType must be non-null because equals is called
     * on them.
     */
    protected String requestOperation(String... params) {

        String transCode = "ICMP04";
        // Uses the current GlobalInfo.seid, so later changes to it are seen here.
        LinkedHashMap<String, String> requestMap = PaymentUtil.buildPaymentParams("113", GlobalInfo.seid, GlobalInfo.terminalId, accountType, transCode, optionCode);
        LinkedHashMap<String, String> tsmReqMap = new LinkedHashMap<String, String>();
        tsmReqMap.put("SEID", GlobalInfo.seid);
        tsmReqMap.put("extCardID", "");
        tsmReqMap.put("pan", pan);
        tsmReqMap.put("dpan", dpan);
        tsmReqMap.put("fpanID", "");
        tsmReqMap.put("dpanID", "");
        // mapStatus inverts the result code: oprResult "00" gives "01", and any other value gives
        // "00".
        String status = ((oprResult.equals("00")) ? "01" : "00");
        // Account type "1" overrides that with an empty mapStatus; for example, accountType "1"
        // with oprResult "00" sends "".
        if (accountType.equals("1"))
            status = "";
        tsmReqMap.put("mapStatus", status);
        tsmReqMap.put("oprResult", oprResult);

        // The sequence number is fixed at "001" and the password is empty for every report.
        tsmReqMap.put("dpanSeqNum", "001");
        tsmReqMap.put("dpanPswd", "");

        tsmReqMap.put("appAid", appAid);
        tsmReqMap.put("processId", processId);
        tsmReqMap.put("appState", appState);

        requestMap.put("request", MessageFormatter.format("", tsmReqMap));

        // A null from buildSignedRequest is turned into the sign-failure text below.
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
            PaymentUtil.sendTsmRequest(activity, "ICMP04", handler, result, requestId);
        }
    }

}
