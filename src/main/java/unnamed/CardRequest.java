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
    private static boolean busy = false;

    /** 本次绑卡的卡号与短信验证码 */
    public String cardNo = "";
    public String smsCode = "";

    public static void setBusy(boolean value) {
        busy = value;
    }

    public static boolean isBusy() {
        return busy;
    }

    /** 取发卡行数据/发送验证码 */
    public void requestPan(Activity activity, Handler handler, int what) {
        LinkedHashMap<String, String> req = new LinkedHashMap<String, String>();
        req.put("pan", cardNo);
        send(activity, handler, what, "ICMP01", req);
    }

    /** 校验短信验证码，绑定卡片 */
    public void verifyCode(Activity activity, Handler handler, int what) {
        LinkedHashMap<String, String> req = new LinkedHashMap<String, String>();
        req.put("pan", cardNo);
        req.put("verifyCode", smsCode);
        busy = true;
        send(activity, handler, what, "ICMP02", req);
    }

    /** 绑卡后申请DPAN（retry为发卡次数） */
    public void requestCard(String dpan, String panInstCode, String processId, String channelCode, String retry, String extra,
                            Activity activity, Handler handler, int what) {
        LinkedHashMap<String, String> req = new LinkedHashMap<String, String>();
        req.put("dpan", dpan);
        req.put("panInstCode", panInstCode);
        req.put("processId", processId);
        req.put("channelCode", channelCode);
        req.put("retryCount", retry);
        req.put("extra", extra == null ? "" : extra);
        send(activity, handler, what, dpan == null || dpan.equals("") ? "ICMP03" : "ICMP04", req);
    }

    /** 获取脚本（发卡次数为数字） */
    public void requestCard(String dpan, String panInstCode, String processId, String channelCode, int retry, String extra,
                            Activity activity, Handler handler, int what) {
        requestCard(dpan, panInstCode, processId, channelCode, String.valueOf(retry), extra, activity, handler, what);
    }

    /** 上送一批脚本的执行结果 */
    public void submitBatch(String cardNo, String cardType, String mobileNo, String sessionId, int retry, ArrayList<String> responses,
                            Activity activity, Handler handler, int what) {
        LinkedHashMap<String, String> req = new LinkedHashMap<String, String>();
        req.put("cardNo", cardNo);
        req.put("cardType", cardType);
        req.put("mobileNo", mobileNo);
        req.put("sessionId", sessionId);
        req.put("retryCount", String.valueOf(retry));
        StringBuilder list = new StringBuilder();
        for (String r : responses) {
            list.append(list.length() == 0 ? "" : ",").append(r);
        }
        req.put("responselist", list.toString());
        send(activity, handler, what, "ICMP04", req);
    }

    /** 上报发卡结果 */
    public void reportResult(String result, String extra, String cardNo, String mobileNo, String status, String type,
                             Activity activity, Handler handler, int what) {
        LinkedHashMap<String, String> req = new LinkedHashMap<String, String>();
        req.put("oprResult", result);
        req.put("extra", extra);
        req.put("cardNo", cardNo);
        req.put("mobileNo", mobileNo);
        req.put("appState", status);
        req.put("type", type);
        send(activity, handler, what, "ICMP05", req);
    }

    private void send(final Activity activity, final Handler handler, final int what, final String transCode,
                      final LinkedHashMap<String, String> req) {
        new Thread() {
            @Override
            public void run() {
                LinkedHashMap<String, String> head = PaymentUtil.buildPaymentParams("113", GlobalInfo.seid, GlobalInfo.terminalId, "1", transCode, "0");
                head.put("request", MessageFormatter.format("", req));
                final LinkedHashMap<String, String> signed = PaymentUtil.buildSignedRequest(MessageFormatter.format("tsm", head), transCode);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (signed == null) {
                            busy = false;
                            handler.obtainMessage(what, "").sendToTarget();
                        } else {
                            PaymentUtil.sendTsmRequest(activity, transCode, handler, MessageFormatter.format("TX", signed), what);
                        }
                    }
                });
            }
        }.start();
    }
}
