/*
 * Holds the card number, SMS code, phone and expiry for one binding, and turns each step into a
 * TSM request. send collects the fields, then builds and signs the message on a new thread. Back
 * on the UI thread, it either sends the request or answers the handler at once. The busy flag is
 * static, so every CardRequest shares it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One card-issuing request chain of NewCard2. Each step is a TSM message (built and signed as the
 * other TSM tasks do) sent through PaymentUtil; the reply reaches the handler with the given what.
 * The busy flag is set when binding starts and released by the screen when a step fails.
 */
public class CardRequest {
    /**
     * verifyCode sets this and a signing failure in send clears it; setBusy is the only other way
     * to change it.
     */
    private static boolean busy = false;

    /** 本次绑卡的卡号与短信验证码 */
    public String cardNo = "";
    public String smsCode = "";
    /** 预留手机号与有效期（信用卡验证时填写）；界面不收手机号时为null，不上送 */
    public String mobileNo;
    public String validDate = "";

    public static void setBusy(boolean value) {
        busy = value;
    }

    public static boolean isBusy() {
        return busy;
    }

    /** 取发卡行数据/发送验证码 */
    public void requestPan(Activity activity, Handler handler, int what) {
        // Sent as ICMP01; a null mobileNo leaves its field out, while an empty validDate is still
        // sent.
        send(activity, handler, what, "ICMP01", "pan", cardNo, "mobileNo", mobileNo, "validDate", validDate);
    }

    /** 校验短信验证码，绑定卡片 */
    public void verifyCode(Activity activity, Handler handler, int what) {
        // Set before the request is built, and it stays set until a signing failure or
        // setBusy(false).
        busy = true;
        send(activity, handler, what, "ICMP02", "pan", cardNo, "verifyCode", smsCode);
    }

    /** 绑卡后申请DPAN（retry为发卡次数；上送本次的卡号与手机号） */
    public void requestCard(String dpan, String panInstCode, String processId, String channelCode, String retry, String extra,
                            Activity activity, Handler handler, int what) {
        // A null or empty dpan selects ICMP03 and any other value selects ICMP04; a null extra is
        // sent as an empty field, while other null values are dropped.
        send(activity, handler, what, dpan == null || dpan.equals("") ? "ICMP03" : "ICMP04", "pan", cardNo, "mobileNo", mobileNo, "dpan", dpan, "panInstCode", panInstCode,
                "processId", processId, "channelCode", channelCode, "retryCount", retry, "extra", extra == null ? "" : extra);
    }

    /** 获取脚本（发卡次数为数字） */
    public void requestCard(String dpan, String panInstCode, String processId, String channelCode, int retry, String extra,
                            Activity activity, Handler handler, int what) {
        // Sends the same request with the count as decimal text, so 2 becomes "2".
        requestCard(dpan, panInstCode, processId, channelCode, String.valueOf(retry), extra, activity, handler, what);
    }

    /** 上送一批脚本的执行结果 */
    public void submitBatch(String cardNo, String cardType, String mobileNo, String sessionId, int retry, ArrayList<String> responses,
                            Activity activity, Handler handler, int what) {
        StringBuilder list = new StringBuilder();
        for (String r : responses) {
            // Joins responses with commas and no spaces, so ["9000","6A82"] gives "9000,6A82"; an
            // empty list sends an empty field.
            list.append(list.length() == 0 ? "" : ",").append(r);
        }
        send(activity, handler, what, "ICMP04", "cardNo", cardNo, "cardType", cardType, "mobileNo", mobileNo,
                "sessionId", sessionId, "retryCount", String.valueOf(retry), "responselist", list.toString());
    }

    /** 上报发卡结果 */
    public void reportResult(String result, String extra, String cardNo, String mobileNo, String status, String type,
                             Activity activity, Handler handler, int what) {
        // Unlike requestCard, a null extra leaves the field out.
        send(activity, handler, what, "ICMP05", "oprResult", result, "extra", extra, "cardNo", cardNo, "mobileNo", mobileNo,
                "appState", status, "type", type);
    }

    /** keyValues: 请求报文的字段名与值，依次成对；值为null的字段不上送 */
    private void send(final Activity activity, final Handler handler, final int what, final String transCode,
                      String... keyValues) {
        final LinkedHashMap<String, String> req = new LinkedHashMap<String, String>();
        // Reads the pairs two at a time in call order, and LinkedHashMap keeps that order in the
        // message.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                req.put(keyValues[i], keyValues[i + 1]);
            }
        }
        // Building and signing run off the UI thread; only the result goes back through
        // runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                // Header fields for the transCode transaction; the formatted body is added under
                // "request".
                LinkedHashMap<String, String> head = PaymentUtil.buildPaymentParams("113", GlobalInfo.seid, GlobalInfo.terminalId, "1", transCode, "0");
                head.put("request", MessageFormatter.format("", req));
                final LinkedHashMap<String, String> signed = PaymentUtil.buildSignedRequest(MessageFormatter.format("tsm", head), transCode);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null signed request frees busy and sends the handler an empty string
                        // under the same what, so the caller still gets exactly one reply without
                        // a network call.
                        if (signed == null) {
                            busy = false;
                            handler.obtainMessage(what, "").sendToTarget();
                        } else {
                            // Otherwise the signed fields are formatted as TX and sent through
                            // PaymentUtil, and the reply goes to the same handler and what.
                            PaymentUtil.sendTsmRequest(activity, transCode, handler, MessageFormatter.format("TX", signed), what);
                        }
                    }
                });
            }
        }.start();
    }
}
