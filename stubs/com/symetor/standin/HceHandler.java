/*
 * Stand-in for the bank's cloud QuickPass (HCE) TSM servlet (outside, can't be had): the card
 * application steps the app sends as <TX> messages whose POS_PKG holds a <request>:
 * 1001 card and phone checked, SMS "sent"; 1002 SMS code (any six digits, no SMS can be sent)
 * gives the card's token number (dpan) and a process id; 1003 the card's personal data (TLV) and
 * its keys; 1004 the result is recorded; 1008 a card this server issued gets fresh keys (the
 * RES_PKG of the reply), numbered on from the ATC its field 55 carries. Each answer is computed from what the request carries and
 * from the applications this server has seen.
 */
package com.symetor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HceHandler implements HttpHandler {
    private static final Pattern LEAF = Pattern.compile("<(\\w+)>([^<>]*)</\\1>");
    /** card no + phone -> card kind ("01" debit, "02" credit), once the SMS step passed */
    private final Map<String, String> checked = new ConcurrentHashMap<>();
    /** process id -> {dpan, card kind} of an application in progress */
    private final Map<String, String[]> applications = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** dpan of each card this server issued */
    private final java.util.Set<String> issued = ConcurrentHashMap.newKeySet();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> tx = leaves(StandInServer.form(StandInServer.body(exchange)).getOrDefault("xmlstr", ""));
        String pkg = tx.get("POS_PKG");
        if (pkg == null || pkg.isEmpty()) {
            StandInServer.reply(exchange, "text/xml", "<TX><TX_CODE>" + tx.get("TX_CODE") + "</TX_CODE><RETURN_CODE>1</RETURN_CODE><RETURN_MSG>报文缺少POS_PKG</RETURN_MSG></TX>");
            return;
        }
        Map<String, String> req = leaves(new String(Base64.getMimeDecoder().decode(pkg), StandardCharsets.UTF_8));
        Map<String, String> res = answer(req);
        StringBuilder inner = new StringBuilder("<response>");
        for (Map.Entry<String, String> e : res.entrySet()) {
            inner.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</").append(e.getKey()).append('>');
        }
        inner.append("</response>");
        StandInServer.reply(exchange, "text/xml", "<TX><REQUEST_SN>" + tx.get("REQUEST_SN") + "</REQUEST_SN><TX_CODE>" + tx.get("TX_CODE")
                + "</TX_CODE><RETURN_CODE>0</RETURN_CODE><RETURN_MSG>交易成功</RETURN_MSG><TX_INFO>"
                + (res.containsKey("RES_PKG") ? "<RES_PKG>" + res.remove("RES_PKG") + "</RES_PKG>" : "") + "<POS_PKG>"
                + Base64.getEncoder().encodeToString(inner.toString().getBytes(StandardCharsets.UTF_8)) + "</POS_PKG></TX_INFO></TX>");
    }

    private Map<String, String> answer(Map<String, String> req) {
        String cardNo = req.getOrDefault("cardNo", "");
        String phone = req.getOrDefault("phoneNum", "");
        String[] app = applications.get(req.getOrDefault("processId", ""));
        switch (req.getOrDefault("oprType", "")) {
            case "1001": {
                boolean credit = req.containsKey("cvv");
                if (!cardNo.matches("\\d{16,19}") || !phone.matches("\\d{11}")
                        || credit && (!req.get("cvv").matches("\\d{3}") || !req.getOrDefault("validDate", "").matches("\\d{4}"))) {
                    return status("E1001", "卡片信息或手机号有误");
                }
                checked.put(cardNo + phone, credit ? "02" : "01");
                Map<String, String> res = status("0000", "短信验证码已发送");
                res.put("phoneNum", phone);
                res.put("panInstCode", cardNo.substring(0, 6));
                return res;
            }
            case "1002": {
                String kind = checked.get(cardNo + phone);
                if (kind == null) {
                    return status("E1002", "请先获取短信验证码");
                }
                if (!req.getOrDefault("verifyCode", "").matches("\\d{6}")) {
                    return status("E1003", "短信验证码错误");
                }
                // the token number keeps the card's BIN and length
                String digits = new java.math.BigInteger(1, sha256(cardNo + phone)).toString();
                String dpan = cardNo.substring(0, 6) + digits.substring(0, cardNo.length() - 6);
                String processId = UUID.randomUUID().toString().replace("-", "");
                applications.put(processId, new String[]{dpan, kind});
                Map<String, String> res = status("0000", "交易成功");
                res.put("dpan", dpan);
                res.put("processId", processId);
                return res;
            }
            case "1003": {
                if (app == null || !app[0].equals(req.get("dpan"))) {
                    return status("E1004", "申请流程不存在");
                }
                Map<String, String> res = status("0000", "交易成功");
                res.put("command", "Data=" + personalData(app[0], app[1]) + "Key=" + keys(0));
                issued.add(app[0]);
                return res;
            }
            case "1004":
                if (app == null) {
                    return status("E1004", "申请流程不存在");
                }
                applications.remove(req.get("processId"));
                return status("0000", "交易成功");
            case "1008": {
                String atc = field55(req.getOrDefault("field55", "")).get("9F36");
                if (!issued.contains(req.getOrDefault("cardNO", "")) || atc == null) {
                    return status("E1008", "卡片不存在");
                }
                Map<String, String> res = status("0000", "交易成功");
                res.put("RES_PKG", keys(Integer.parseInt(atc, 16)));
                return res;
            }
            default:
                return status("E0000", "不支持的交易");
        }
    }

    /**
     * TLV: 4F AID (UnionPay debit ...010101 / credit ...010102), 57 track 2, 5F34 PSN, 9F6C CTQ;
     * for paying at a POS: 50 label, 82 AIP, 9F38 PDOL (TTQ, amounts, country, TVR, currency,
     * date, type, unpredictable number, merchant name), 9F10 issuer data (DKI, CVN, CVR),
     * 9F51 currency, 5F25 effective date, 5F28 country
     */
    private static String personalData(String dpan, String kind) {
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 5);
        String track2 = dpan + "D" + new SimpleDateFormat("yyMM").format(expiry.getTime()) + "220";
        if (track2.length() % 2 == 1) {
            track2 += "F";
        }
        String label = String.format("%X", new java.math.BigInteger(1, (kind.equals("02") ? "PBOC CREDIT" : "PBOC DEBIT").getBytes(StandardCharsets.US_ASCII)));
        return tlv("4F", "A0000003330101" + kind) + tlv("57", track2) + tlv("5F34", "01") + tlv("9F6C", "0000")
                + tlv("50", label) + tlv("82", "7C00") + tlv("9F38", "9F66049F02069F03069F1A0295055F2A029A039C019F37049F4E14")
                + tlv("9F10", "07010103A00000") + tlv("9F51", "0156") + tlv("5F28", "0156")
                + tlv("5F25", new SimpleDateFormat("yyMMdd").format(Calendar.getInstance().getTime()));
    }

    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    /** five keys "atc#key#genTime#expireTime" for the ATCs after the given one, times yyMMddHH, valid three days */
    private String keys(int lastAtc) {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHH");
        Calendar now = Calendar.getInstance();
        String genTime = format.format(now.getTime());
        now.add(Calendar.DAY_OF_MONTH, 3);
        String expireTime = format.format(now.getTime());
        StringBuilder keys = new StringBuilder();
        for (int atc = lastAtc + 1; atc <= lastAtc + 5; atc++) {
            byte[] key = new byte[16];
            random.nextBytes(key);
            StringBuilder hex = new StringBuilder();
            for (byte b : key) {
                hex.append(String.format("%02X", b));
            }
            keys.append(atc > lastAtc + 1 ? "," : "").append(String.format("%04X", atc)).append('#').append(hex).append('#').append(genTime).append('#').append(expireTime);
        }
        return keys.toString();
    }

    /** field 55 (hex TLV, one-byte lengths) as tag -> value */
    private static Map<String, String> field55(String hex) {
        Map<String, String> tags = new LinkedHashMap<>();
        for (int i = 0; i + 4 <= hex.length(); ) {
            int tagLength = (Integer.parseInt(hex.substring(i, i + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
            String tag = hex.substring(i, i + tagLength);
            int length = Integer.parseInt(hex.substring(i + tagLength, i + tagLength + 2), 16) * 2;
            i += tagLength + 2;
            tags.put(tag, hex.substring(i, Math.min(hex.length(), i + length)));
            i += length;
        }
        return tags;
    }

    private static Map<String, String> status(String code, String info) {
        Map<String, String> res = new LinkedHashMap<>();
        res.put("statusCode", code);
        res.put("statusInfo", info);
        return res;
    }

    private static Map<String, String> leaves(String xml) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Matcher m = LEAF.matcher(xml); m.find(); ) {
            map.put(m.group(1), m.group(2).trim());
        }
        return map;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
