/*
 * Stand-in for the bank's mobile gateway (outside, can't be had): the client servlet that
 * MBSSystem sends its JSON envelope to, including the TSM <TX> messages forwarded through it,
 * the certificate download, and the code provider that issues the user token and the
 * certificate DN. Each answer is computed from what the request carries.
 */
package com.symetor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.symetor.request.BTCAdress;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankHandler implements HttpHandler {
    /** An element with text only, e.g. <TX_CODE>ICMP04</TX_CODE> */
    private static final Pattern LEAF = Pattern.compile("<(\\w+)>([^<>]*)</\\1>");

    /** The path of one of the app's own (encoded) addresses in com.symetor.request.BTCAdress. */
    static String path(int[] address) {
        return URI.create(BTCAdress.getString(address)).getPath();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = StandInServer.form(exchange.getRequestURI().getRawQuery());
        form.putAll(StandInServer.form(StandInServer.body(exchange)));
        if (form.containsKey("JSON")) {
            gateway(exchange, form.get("JSON"));
        } else if (form.containsKey("USERTOKEN")) {
            // the certificate DN of the holder of the token
            StandInServer.reply(exchange, "text/xml", "<RESPONSE><DN>CN=" + form.get("USERTOKEN") + "</DN></RESPONSE>");
        } else if (form.containsKey("BANKID")) {
            StandInServer.reply(exchange, "text/plain", sha256(form.get("BANKID") + form.get("MODE") + System.nanoTime()).substring(0, 32));
        } else {
            StandInServer.reply(exchange, "text/html", errorPage("请求缺少参数"));
        }
    }

    /** The JSON envelope: {"header":{..},"request":[{"txCode":..,"id":..,"params":{..}}]} */
    private static void gateway(HttpExchange exchange, String json) throws IOException {
        JSONObject request;
        try {
            request = new JSONObject(json).getJSONArray("request").getJSONObject(0);
        } catch (JSONException e) {
            StandInServer.reply(exchange, "text/html", errorPage("请求报文格式错误"));
            return;
        }
        String txCode = request.optString("txCode");
        JSONObject params = request.optJSONObject("params");
        if (txCode.isEmpty() || params == null) {
            StandInServer.reply(exchange, "text/html", errorPage("交易码为空"));
            return;
        }
        if (exchange.getRequestHeaders().getFirst("Cookie") == null) {
            exchange.getResponseHeaders().add("Set-Cookie", "CCBIBS1=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/");
        }
        String xml = params.optString("xmlstr");
        if (xml.startsWith("<TX>")) {
            StandInServer.reply(exchange, "text/xml", tsm(xml));
            return;
        }
        try {
            JSONObject result = new JSONObject().put("txCode", txCode).put("id", request.optString("id"))
                    .put("status", "0").put("params", params);
            if ("CCB_CERTDOWNLOAD".equals(txCode)) {
                result.put("certificate", certificate(params.optString("CCB_IBSVersion")));
            }
            Map<String, String> data = leaves(decoded(params.optString("DATA")));
            if ("ECASHLOAD".equals(data.get("TX_CODE"))) {
                ecashLoad(data, result);
            } else if ("CREDITQUERY".equals(data.get("TX_CODE"))) {
                creditQuery(data, result);
            }
            StandInServer.reply(exchange, "application/json", new JSONObject().put("response", new JSONArray().put(result)).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * A TSM <TX> message: RETURN_CODE "0" and a POS_PKG holding the request's POS_PKG fields
     * with statusCode 0000; RETURN_CODE "1" when there is no POS_PKG or no payment carrier (SEID).
     */
    static String tsm(String tx) {
        Map<String, String> outer = leaves(tx);
        String pkg = outer.get("POS_PKG");
        if (pkg == null || pkg.isEmpty()) {
            return txReply(outer, "1", "报文缺少POS_PKG", null);
        }
        String inner = new String(Base64.getMimeDecoder().decode(pkg), StandardCharsets.UTF_8);
        String carrier = leaves(inner).get("payment_carrier");
        if (carrier == null || carrier.isEmpty()) {
            return txReply(outer, "1", "载体标识为空", null);
        }
        StringBuilder reply = new StringBuilder("<tsm>");
        for (Matcher m = LEAF.matcher(inner); m.find(); ) {
            reply.append(m.group());
        }
        String issued = cardIssue(leaves(inner));
        reply.append(issued);
        if (!issued.contains("<statusCode>")) {
            reply.append("<statusCode>0000</statusCode><statusInfo>交易成功</statusInfo>");
        }
        reply.append("</tsm>");
        return txReply(outer, "0", "交易成功", Base64.getEncoder().encodeToString(reply.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The card-issuing steps of an SD card application (NewCard2), by inner transCode: 1001 gives
     * the issuer code (first 6 digits of the card number); 1002 checks that a code was typed; 1003
     * gives the new card's token number (dpan), its AID and a process id; 1004 gives one batch of
     * scripts (select the card's AID, get a challenge) and, once the batch's responses come back,
     * no more; 1005 (result report) needs nothing extra.
     */
    static String cardIssue(Map<String, String> req) {
        String code = String.valueOf(req.get("transCode"));
        String pan = req.getOrDefault("pan", "");
        String inst = req.getOrDefault("panInstCode", "");
        switch (code) {
            case "1001":
                return pan.length() >= 13 ? "<panInstCode>" + pan.substring(0, 6) + "</panInstCode>" : "";
            case "1002":
                return req.getOrDefault("verifyCode", "").isEmpty() ? "<statusCode>E102</statusCode><statusInfo>验证码错误</statusInfo>" : "";
            case "1003":
                String digits = UUID.randomUUID().toString().replaceAll("[^0-9]", "") + "0000000000";
                return "<dpan>" + inst + digits.substring(0, 13) + "</dpan><instAid>A000000333010101" + inst + "</instAid><processId>"
                        + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase() + "</processId>";
            case "1004":
                if (req.containsKey("responselist")) {
                    return "<commandlistcount>0</commandlistcount><batchSeq>" + req.get("retryCount") + "</batchSeq>";
                }
                String aid = "A000000333010101" + inst;
                String select = "00A40400" + String.format("%02X", aid.length() / 2) + aid;
                return "<commandlistcount>2</commandlistcount><batchSeq>1</batchSeq><command>" + String.format("%02X", select.length() / 2)
                        + select + "050084000008</command>";
            default:
                return "";
        }
    }

    /**
     * E-cash load (圈存) from the card's account: the PIN must be the account's and the account must
     * hold the amount; then the account is debited and the reply carries the issuer's script that
     * writes the new e-cash balance (the card's balance sent plus the amount) to the card.
     */
    static void ecashLoad(Map<String, String> data, JSONObject result) throws JSONException, IOException {
        long amount = fen(data.get("AMT"));
        long[] account = ECASH_ACCOUNTS.get(data.get("CARD_NO"));
        String code = "0", msg = "交易成功";
        if (account == null) {
            code = "E001";
            msg = "账户不存在";
        } else if (!String.valueOf(account[0]).equals(data.get("PIN"))) {
            code = "E002";
            msg = "密码错误";
        } else if (amount <= 0 || amount > account[1]) {
            code = "E003";
            msg = "账户余额不足";
        } else {
            account[1] -= amount;
            result.put("SCRIPT", "04DA9F7906" + String.format("%012d", fen(data.get("BALANCE")) + amount));
        }
        result.put("RESULT_CODE", code).put("RESULT_MSG", msg);
    }

    /**
     * Credit card inquiry: the account's balance, credit line, the repayment date (the 25th of the
     * coming month) and status.
     */
    static void creditQuery(Map<String, String> data, JSONObject result) throws JSONException {
        long[] account = ECASH_ACCOUNTS.get(data.get("CARD_NO"));
        if (account == null) {
            result.put("RESULT_CODE", "E001").put("RESULT_MSG", "账户不存在");
            return;
        }
        java.time.LocalDate repay = java.time.LocalDate.now().plusMonths(1).withDayOfMonth(25);
        result.put("RESULT_CODE", "0").put("RESULT_MSG", "交易成功").put("BALANCE", String.format("%d.%02d", account[1] / 100, account[1] % 100))
                .put("LIMIT", String.format("%d.%02d", account[2] / 100, account[2] % 100)).put("REPAY_DATE", repay.toString())
                .put("STATUS", account[1] < 0 ? "逾期" : "正常");
    }

    /** The stand-in bank's accounts: card number -> {PIN, balance in fen, credit line in fen}, from stubs/.../accounts.txt. */
    private static final Map<String, long[]> ECASH_ACCOUNTS = new java.util.HashMap<>();

    static {
        try {
            for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/com/symetor/standin/accounts.txt"))) {
                String[] f = line.trim().split("\\s+");
                if (f.length == 4 && !line.startsWith("#")) {
                    ECASH_ACCOUNTS.put(f[0], new long[] { Long.parseLong(f[1]), Long.parseLong(f[2]), Long.parseLong(f[3]) });
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Yuan ("50.00") to fen; 0 when it is no amount. */
    private static long fen(String yuan) {
        try {
            return new java.math.BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A Base64 DATA field as text; "" when it is none. */
    private static String decoded(String data) {
        try {
            return new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static String txReply(Map<String, String> outer, String code, String msg, String posPkg) {
        return "<TX><REQUEST_SN>" + outer.get("REQUEST_SN") + "</REQUEST_SN><TX_CODE>" + outer.get("TX_CODE")
                + "</TX_CODE><RETURN_CODE>" + code + "</RETURN_CODE><RETURN_MSG>" + msg + "</RETURN_MSG>"
                + (posPkg == null ? "" : "<TX_INFO><POS_PKG>" + posPkg + "</POS_PKG></TX_INFO>") + "</TX>";
    }

    private static Map<String, String> leaves(String xml) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Matcher m = LEAF.matcher(xml); m.find(); ) {
            map.put(m.group(1), m.group(2).trim());
        }
        return map;
    }

    /** A certificate made for this download: self-signed, for one year, named after the asking client. */
    private static String certificate(String client) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=MobilePay " + client);
            long now = System.currentTimeMillis();
            X509CertificateHolder holder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), new Date(now),
                    new Date(now + 365L * 24 * 3600 * 1000), name, pair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withECDSA").build(pair.getPrivate()));
            return Base64.getEncoder().encodeToString(holder.getEncoded());
        } catch (GeneralSecurityException | OperatorCreationException e) {
            throw new IOException(e);
        }
    }

    private static String errorPage(String msg) {
        return "<html><head><title>Error</title></head><body>" + msg + "</body></html>";
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
