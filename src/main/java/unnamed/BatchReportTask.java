/*
 * Builds and signs an ICMP05 batch report on a background thread, then sends it to the TSM from
 * the UI thread. The constructor only stores its arguments. doInBackground fills an inner field
 * map and embeds its formatted text under "request" in the header map from
 * PaymentUtil.buildPaymentParams. PaymentUtil.buildSignedRequest then wraps and signs that map.
 * onPostExecute receives either the formatted signed message or the sign-failure text, and either
 * shows a toast or calls PaymentUtil.sendTsmRequest, whose reply reaches handler with requestId as
 * its what code.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.LinkedHashMap;

class BatchReportTask
        extends AsyncTask<String, Void, String> {

    static {
        ELibrary.getLibrary().i1("MzAyNQ==");
    }

    private final String seid;
    private final String accountType;
    private final String dan;
    private final String panInstCode;
    private final String appAid;
    private final String operCode;
    private final String batchSeq;
    /**
     * Raw list; each element is cast to String and read as hex text, two characters per byte.
     */
    private final ArrayList responseList;
    private final String cardAtr;
    private final Activity activity;
    private final Handler handler;
    private final int requestId;

    BatchReportTask(String pSeid, String pAccountType, String pDan, String pPanInstCode, String pAppAid, String pOperCode, String pBatchSeq, ArrayList pResponseList,
                    String pCardAtr, Activity pActivity, Handler pHandler, int pRequestId) {
        super();
        seid = pSeid;
        accountType = pAccountType;
        dan = pDan;
        panInstCode = pPanInstCode;
        appAid = pAppAid;
        operCode = pOperCode;
        batchSeq = pBatchSeq;
        responseList = pResponseList;
        cardAtr = pCardAtr;
        activity = pActivity;
        handler = pHandler;
        requestId = pRequestId;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestBatch(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    /**
     * The varargs are ignored and every value comes from the constructor fields. The result is
     * either the formatted signed message or the sign-failure resource text, and handleResult
     * tells them apart by comparing against that same text.
     */
    protected String requestBatch(String... params) {

        String transCode = "ICMP05";
        // "113" is passed as the environment type and "0" as the option code; buildPaymentParams
        // replaces seid with GlobalInfo.seid when seid is null or shorter than two characters.
        LinkedHashMap<String, String> requestMap = PaymentUtil.buildPaymentParams("113", seid, GlobalInfo.terminalId, accountType, transCode, "0");
        // LinkedHashMap keeps insertion order, so the fields are formatted in the order they are
        // put below.
        LinkedHashMap<String, String> tsmReqMap = new LinkedHashMap<String, String>();
        tsmReqMap.put("SEID", seid);
        tsmReqMap.put("dan", dan);
        // A null, empty or literal "null" institution code falls back to the fixed default code.
        if(panInstCode == null || panInstCode.equals("null") || panInstCode.equals("")) {
            tsmReqMap.put("panInstCode", "310210000");
        } else {
            tsmReqMap.put("panInstCode", panInstCode);
        }
        tsmReqMap.put("appAid", appAid);
        tsmReqMap.put("operCode", operCode);
        tsmReqMap.put("batchSize", "50");
        tsmReqMap.put("batchSeq", batchSeq);

        if (responseList != null) {
            int len = responseList.size();
            tsmReqMap.put("responselistcount", new StringBuilder().append(len).toString());
            String requestinfo = "";
            // Runs from 1 to len and reads index i - 1, so each element is visited once, in list
            // order.
            for (int i = 1; i <= len; i++) {
                String responselist = (String) responseList.get(i - 1);
                // The prefix is the byte count in lowercase hex: a 20-character element gives 10
                // bytes, "a", padded to "0a". An element longer than 510 characters gives three
                // hex digits and is neither padded nor cut.
                String signedLen = Integer.toHexString(responselist.length() / 2);
                if (signedLen.length() == 1)
                    signedLen = "0" + signedLen;
                // For example, a 20-character element becomes "<response>0a", then the 20
                // characters, then "</response>", all appended to one string.
                requestinfo += "<response>" + signedLen + responselist + "</response>";
            }
            tsmReqMap.put("responselist", requestinfo);
        } else {
            // With no list the count is "0" and the list text is empty, so the map still has the
            // same keys in the same order.
            tsmReqMap.put("responselistcount", "0");
            tsmReqMap.put("responselist", "");
        }
        tsmReqMap.put("cardAtr", cardAtr);

        requestMap.put("request", MessageFormatter.format("", tsmReqMap));

        // The header map is formatted with the tag "tsm" and the signed wrapper with "TX";
        // buildSignedRequest returns null when signing throws or yields an empty signature.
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
            PaymentUtil.sendTsmRequest(activity, "ICMP05", handler, result, requestId);
        }
    }
}
