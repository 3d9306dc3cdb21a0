/*
 * Stand-in for the bank's mobile gateway (outside, can't be had): the client servlet that
 * MBSSystem sends its JSON envelope to, including the TSM <TX> messages forwarded through it,
 * the certificate download, and the code provider that issues the user token and the
 * certificate DN. Each answer is computed from what the request carries and from the bank's
 * accounts (Accounts): a transaction in the envelope's DATA is decoded, checked (account known and
 * active, PIN, balance) and booked, or refused with a status and a message.
 */
package com.symetor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.symetor.request.BTCAdress;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BytesConverter;

public class BankHandler implements HttpHandler {
    /** An element with text only, e.g. <TX_CODE>ICMP04</TX_CODE> */
    private static final Pattern LEAF = Pattern.compile("<(\\w+)>([^<>]*)</\\1>");
    /** A transaction's answer: status "0" and its message when it was done. */
    private static final String[] DONE = {"0", "交易成功"};

    final Accounts accounts = new Accounts();
    /** card number -> the SMS code last sent for it (card issuing step 1001) */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** the cards whose SMS code step 1002 checked, until step 1003 issues their token number */
    private final java.util.Set<String> verified = ConcurrentHashMap.newKeySet();
    /** the cards (account card numbers) whose script batch came back done, until step 1005 reports the result */
    private final java.util.Set<String> written = ConcurrentHashMap.newKeySet();
    /** the commands of one card-issuing batch (step 1004) */
    private static final int BATCH_SIZE = 5;

    public BankHandler() throws IOException {
        String kept = System.getProperty("bank.accounts", "");
        transit = kept.isEmpty() ? null : Paths.get(kept).resolveSibling("transit.csv");
        if (transit != null && Files.exists(transit)) {
            for (String line : Files.readAllLines(transit, StandardCharsets.UTF_8)) {
                String[] f = line.split(",", -1);
                if (f[0].equals("REG")) {
                    registered.add(f[1]);
                } else if (f[0].equals("LOAD")) {
                    loads.put(f[1], java.util.Arrays.copyOfRange(f, 2, 6));
                }
            }
        }
    }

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
    private void gateway(HttpExchange exchange, String json) throws IOException {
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
            Map<String, String> tx = "PAYMENT".equals(txCode) || "QUERY".equals(txCode) ? decodeData(params.optString("DATA")) : null;
            if (tx != null) {
                String[] answer = transaction(tx);
                result.put("status", answer[0]).put("message", answer[1]);
                if (answer.length > 2) {
                    result.put(tx.getOrDefault("TX_CODE", "").isEmpty() ? "xmlstr" : "balance", answer[2]);
                }
                if ("0".equals(answer[0]) && "ECASHLOAD".equals(tx.get("TX_CODE")) && tx.containsKey("BALANCE")) {
                    // the issuer's script that writes the card's new e-cash balance (its balance sent plus the amount)
                    result.put("SCRIPT", "04DA9F7906" + String.format("%012d", fen(tx.get("BALANCE")) + fen(tx.get("AMT"))));
                }
                if ("CREDITQUERY".equals(tx.get("TX_CODE"))) {
                    creditQuery(tx.get("CARD_NO"), result);
                }
            }
            if ("CCB_CERTDOWNLOAD".equals(txCode)) {
                result.put("certificate", certificate(params.optString("CCB_IBSVersion")));
            }
            if (new String(Base64.getMimeDecoder().decode(params.optString("DATA")), StandardCharsets.UTF_8).contains("<TX_CODE>PAYEELIST</TX_CODE>")) {
                result.put("payees", payees());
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
    String tsm(String tx) {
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
     * The card-issuing steps of an SD card application (NewCard2, also Jihuo, CreditCard and
     * DownloadCard), by inner transCode: 1001 checks the card's account (and the phone and expiry
     * when the screen sends them), sends an SMS code to the account's phone (printed on the console,
     * as the phone shows it) and gives the issuer code (first 6 digits of the card number); 1002
     * checks the typed code against it and activates the account; 1003 gives the card's token number
     * (dpan, one the accounts know), its own instance AID and a process id; 1004 gives one batch of
     * scripts (install the card's application on the SD element, store its number and e-cash
     * balance, get a challenge) and, once the batch's responses come back, checks each one's status
     * word; 1005 (the result report) is taken for a card whose batch was done; 1011 gives the card's
     * status at the bank (cardStatus: 1 active, 0 not yet active, 3 cancelled). Other steps are refused.
     */
    String cardIssue(Map<String, String> req) {
        String code = String.valueOf(req.get("transCode"));
        String pan = req.getOrDefault("pan", "");
        switch (code) {
            case "1001":
                return sendSmsCode(pan, req.get("mobileNo"), req.getOrDefault("validDate", ""));
            case "1002":
                return checkSmsCode(pan, req.getOrDefault("verifyCode", ""));
            case "1003":
                return issueToken(req);
            case "1004":
                return req.containsKey("responselist") ? batchDone(req) : batch(req.getOrDefault("dpan", ""));
            case "1005":
                Accounts.Account issued = accounts.find(req.getOrDefault("cardNo", ""));
                boolean done = issued != null && written.remove(issued.cardNo);
                return done && "00".equals(req.get("oprResult")) ? "" : tsmRefusal("E105", "发卡未完成");
            case "1011":
                Accounts.Account a = accounts.find(pan);
                return a == null ? tsmRefusal("E101", "卡号不存在或已注销") : "<cardStatus>" + a.status + "</cardStatus>";
            default:
                return tsmRefusal("E109", "不支持的交易步骤");
        }
    }

    /**
     * Step 1003 for the card the request names: a card bound through its SMS code (1002) gets its
     * token number; a download (the screen sends the phone) needs the card's PIN (extra, as the app
     * encrypts it) and the account's phone.
     */
    private String issueToken(Map<String, String> req) {
        String pan = req.getOrDefault("pan", "");
        Accounts.Account a = accounts.find(pan);
        if (req.containsKey("mobileNo")) {
            Map<String, String> pin = new LinkedHashMap<>();
            pin.put("PIN", req.getOrDefault("extra", ""));
            String[] refused = check(a, pin);
            if (refused != null) {
                return tsmRefusal(refused[0], refused[1]);
            }
            if (!a.phone.equals(req.get("mobileNo"))) {
                return tsmRefusal("E103", "手机号与开户信息不符");
            }
        } else if (a == null || !verified.remove(pan)) {
            return tsmRefusal("E102", "请先验证短信验证码");
        }
        String dpan = Accounts.sdToken(a.cardNo);
        return "<dpan>" + dpan + "</dpan><instAid>" + instanceAid(dpan) + "</instAid><processId>"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase() + "</processId>";
    }

    /** A card's own application AID on the SD element: the PBOC debit AID, the card's BIN and the last 8 digits of its token number. */
    private static String instanceAid(String dpan) {
        return "A000000333010101" + dpan.substring(0, 6) + dpan.substring(dpan.length() - 8);
    }

    /** Step 1004: the batch of scripts that installs the card of the token number on the SD element. */
    private String batch(String dpan) {
        if (dpan.length() < 14 || accounts.find(dpan) == null) {
            return tsmRefusal("E101", "卡号不存在或已注销");
        }
        String aid = instanceAid(dpan);
        String token = dpan + (dpan.length() % 2 == 1 ? "F" : "");
        String install = "07A000000333010107A0000003330101" + lv(aid) + "010002C90000";
        return "<commandlistcount>" + BATCH_SIZE + "</commandlistcount><batchSeq>1</batchSeq><command>" + lv("00A4040008A000000151000000")
                + lv("80E60C00" + lv(install)) + lv("00A40400" + lv(aid)) + lv("80E29000" + lv("5A" + lv(token) + "9F7906000000000000"))
                + lv("0084000008") + "</command>";
    }

    /** Step 1004 with the batch's responses: each command's answer must end in 9000, else the issue failed. */
    private String batchDone(Map<String, String> req) {
        Accounts.Account a = accounts.find(req.getOrDefault("cardNo", ""));
        String[] responses = req.get("responselist").split(",", -1);
        boolean ok = a != null && responses.length == BATCH_SIZE;
        for (String response : responses) {
            ok &= response.endsWith("9000");
        }
        if (!ok) {
            return tsmRefusal("E104", "写卡失败，卡片未发行");
        }
        written.add(a.cardNo);
        return "<commandlistcount>0</commandlistcount><batchSeq>" + req.get("retryCount") + "</batchSeq>";
    }

    /** The user's payees from the bank's payee book (payees.txt beside this file): cardNo and cardName each. */
    private static JSONArray payees() throws IOException, JSONException {
        JSONArray payees = new JSONArray();
        for (String line : Files.readAllLines(Paths.get("stubs/com/symetor/standin/payees.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.split(",");
            if (!line.startsWith("#") && f.length == 2) payees.put(new JSONObject().put("cardNo", f[0].trim()).put("cardName", f[1].trim()));
        }
        return payees;
    }

    /** Hex data with its length byte before it. */
    private static String lv(String hex) {
        return String.format("%02X", hex.length() / 2) + hex;
    }

    /** Step 1001: a new SMS code for the card's account, or the refusal. A phone sent (null: none), an empty one included, must be the account's. */
    private String sendSmsCode(String pan, String phone, String expiry) {
        Accounts.Account a = accounts.find(pan);
        if (a == null || Accounts.CANCELLED.equals(a.status)) {
            return tsmRefusal("E101", "卡号不存在或已注销");
        }
        if (phone != null && !phone.equals(a.phone) || !expiry.isEmpty() && !expiry.equals(a.expiry)) {
            return tsmRefusal("E103", "手机号或有效期与开户信息不符");
        }
        // the code stays the same until it is used (the app asks twice: the issuer's data, then the code)
        String code = smsCodes.computeIfAbsent(pan, k -> String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
        System.out.println("SMS " + a.phone + ": 您的验证码为" + code + "（卡号尾号" + pan.substring(pan.length() - 4) + "）");
        return "<panInstCode>" + pan.substring(0, 6) + "</panInstCode>";
    }

    /** Step 1002: the typed code must be the one sent for the card; the account is then active. */
    private String checkSmsCode(String pan, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(pan))) {
            return tsmRefusal("E102", "验证码错误");
        }
        smsCodes.remove(pan);
        verified.add(pan);
        Accounts.Account a = accounts.find(pan);
        if (Accounts.INACTIVE.equals(a.status)) {
            a.status = Accounts.ACTIVE;
            accounts.save();
        }
        return "";
    }

    private static String tsmRefusal(String code, String info) {
        return "<statusCode>" + code + "</statusCode><statusInfo>" + info + "</statusInfo>";
    }

    /** The transaction in a PAYMENT envelope's DATA (Base64 of <TX_CODE>..</TX_CODE><..>..): its fields, or null. */
    private static Map<String, String> decodeData(String data) {
        try {
            Map<String, String> tx = leaves(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
            return tx.containsKey("TX_CODE") ? tx : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** One transaction, by its code: {status, message}. Each code has its own method; other codes are refused. */
    private String[] transaction(Map<String, String> tx) {
        synchronized (accounts) {
            switch (tx.get("TX_CODE")) {
                case "TRANSFER":
                    return transfer(tx);
                case "PHONEPAY":
                    return phonePay(tx);
                case "ECASHLOAD": // the app then writes the amount onto the card
                case "QRDRAW":
                    return debit(tx.get("CARD_NO"), tx, null);
                case "CANCEL":
                    return cancel(tx);
                case "BALANCE":
                    return balance(tx);
                case "":
                    return recharge(tx);
                case "CASHDRAW":
                case "NFCPAY":
                case "PASSBOOKOUT":
                    return debit(tx.get("PAY_ACC"), tx, null);
                case "CREDITCASH":
                    return creditCash(tx);
                case "PASSBOOKIN":
                    return deposit(tx);
                case "PINCHANGE":
                    return pinChange(tx);
                case "CREDITQUERY": // the credit card's figures and the payees go with the reply (gateway)
                case "PAYEELIST":
                    return DONE;
                default:
                    return new String[]{"E013", "不支持的交易"};
            }
        }
    }

    /** A transfer from the paying card's account (PAY_ACC) to the payee's account (PAYEE_ACC). */
    private String[] transfer(Map<String, String> tx) {
        Accounts.Account payee = accounts.find(tx.get("PAYEE_ACC"));
        if (payee == null || !Accounts.ACTIVE.equals(payee.status)) {
            return new String[]{"E005", "收款账户不存在或状态不正常"};
        }
        return debit(tx.get("PAY_ACC"), tx, payee);
    }

    /** A phone top-up paid from the paying card's account. */
    private String[] phonePay(Map<String, String> tx) {
        if (!tx.getOrDefault("MOBILE", "").matches("1\\d{10}")) {
            return new String[]{"E007", "手机号码有误"};
        }
        return debit(tx.get("PAY_ACC"), tx, null);
    }

    /** Cancels the card's account, with its PIN. */
    private String[] cancel(Map<String, String> tx) {
        Accounts.Account a = accounts.find(tx.get("CARD_NO"));
        String[] refused = check(a, tx);
        if (refused != null) {
            return refused;
        }
        a.status = Accounts.CANCELLED;
        accounts.save();
        return DONE;
    }

    /** A credit card's cash advance: taken from a credit card's account only. */
    private String[] creditCash(Map<String, String> tx) {
        Accounts.Account a = accounts.find(tx.get("PAY_ACC"));
        if (a != null && a.creditLine == 0) {
            return new String[]{"E001", "信用卡账户不存在"};
        }
        return debit(tx.get("PAY_ACC"), tx, null);
    }

    /** A deposit of AMT (yuan) into the card's account (its electronic passbook), with its PIN. */
    private String[] deposit(Map<String, String> tx) {
        Accounts.Account a = accounts.find(tx.get("PAY_ACC"));
        String[] refused = check(a, tx);
        if (refused != null) {
            return refused;
        }
        long fen = fen(tx.getOrDefault("AMT", ""));
        if (fen <= 0) {
            return new String[]{"E006", "金额有误"};
        }
        a.balance += fen;
        accounts.save();
        return DONE;
    }

    /** Changes the card's PIN to NEW_PIN (encrypted as PIN is), with the old PIN. */
    private String[] pinChange(Map<String, String> tx) {
        Accounts.Account a = accounts.find(tx.get("CARD_NO"));
        String[] refused = check(a, tx);
        if (refused != null) {
            return refused;
        }
        String pin = decryptPin(tx.getOrDefault("NEW_PIN", ""));
        if (pin == null || !pin.matches("\\d{6}")) {
            return new String[]{"E008", "新密码须为6位数字"};
        }
        a.pin = pin;
        accounts.save();
        return DONE;
    }

    /** The balance (yuan) of the card's account: {status, message, balance}. */
    private String[] balance(Map<String, String> tx) {
        Accounts.Account a = accounts.find(tx.get("CARD_NO"));
        if (a == null) {
            return new String[]{"E001", "账户不存在"};
        }
        return new String[]{DONE[0], DONE[1], BigDecimal.valueOf(a.balance, 2).toPlainString()};
    }

    /** A credit card's balance, credit line, repayment date (the 25th of the coming month) and status. */
    private void creditQuery(String cardNo, JSONObject result) throws JSONException {
        Accounts.Account a = accounts.find(cardNo);
        if (a == null || a.creditLine == 0) {
            result.put("status", "E001").put("message", "信用卡账户不存在");
            return;
        }
        result.put("BALANCE", BigDecimal.valueOf(a.balance, 2).toPlainString()).put("LIMIT", BigDecimal.valueOf(a.creditLine, 2).toPlainString())
                .put("REPAY_DATE", java.time.LocalDate.now().plusMonths(1).withDayOfMonth(25).toString())
                .put("STATUS", Accounts.ACTIVE.equals(a.status) ? "正常" : Accounts.CANCELLED.equals(a.status) ? "注销" : "未激活");
    }

    /** Yuan ("50.00") to fen; 0 when it is no amount. */
    private static long fen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Transit cards registered for recharge (粤通卡 registration). */
    private final java.util.Set<String> registered = ConcurrentHashMap.newKeySet();
    /**
     * Loads paid for and not yet written onto their card, by TX_LOG_NO: {transit card, paying card,
     * fen, the card's load counter when it began the load ("" before)}.
     */
    private final Map<String, String[]> loads = new ConcurrentHashMap<>();
    /** Where the registrations and loads are kept, beside the accounts file (bank.accounts); null: not kept (the tests). */
    private final java.nio.file.Path transit;

    /** Writes the registrations (REG,card) and the loads (LOAD,log,card,payer,fen,counter) back to their file. */
    private void saveTransit() {
        if (transit == null) {
            return;
        }
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (String card : registered) {
            lines.add("REG," + card);
        }
        for (Map.Entry<String, String[]> e : loads.entrySet()) {
            lines.add("LOAD," + e.getKey() + "," + String.join(",", e.getValue()));
        }
        try {
            Files.write(transit, lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.out.println("bank: transit loads not saved: " + e);
        }
    }
    private static final String TERMINAL = "440000000001";

    /**
     * A round of an industry-card recharge: it has no TX_CODE, its Trade_IC_Seq names the round
     * (REGBG registration check, REG01 registration, BEGIN, LOAD or FILBG with the card's answer to
     * INITIALIZE FOR LOAD, END with its answer to CREDIT FOR LOAD). The third element is the reply
     * the app reads (RESP_CODE, SYS_TX_CODE, TX_LOG_NO, Trade_IC_Seq, Trade_IC_Data: Base64 of the
     * next script list, or of "true|msg" / "false|msg|mobile" for registration; AMT, RESP_RSP).
     */
    private String[] recharge(Map<String, String> tx) {
        String seq = tx.getOrDefault("Trade_IC_Seq", "");
        Map<String, String> answers = cardAnswers(tx.getOrDefault("Trade_IC_Data", ""));
        String card = answers.containsKey("03") && answers.get("03").length() >= 44 ? answers.get("03").substring(20, 40) : null;
        if ((seq.equals("REGBG") || seq.equals("BEGIN")) && card == null) {
            return rechargeReply("E008", "未读到行业卡信息", null);
        }
        switch (seq) {
            case "REGBG":
                Accounts.Account payer = accounts.find(tx.get("CARD_NO"));
                String regData = registered.contains(card) ? "true|已注册" : "false|请先注册，验证码将发送至您的预留手机|" + (payer == null ? "" : payer.phone);
                return rechargeReply("00", "", "<Trade_IC_Seq>" + (registered.contains(card) ? "BEGIN" : "REG01") + "</Trade_IC_Seq><Trade_IC_Data>"
                        + Base64.getEncoder().encodeToString(regData.getBytes(StandardCharsets.UTF_8)) + "</Trade_IC_Data>");
            case "REG01":
                return registerTransit(tx);
            case "BEGIN":
                return beginLoad(tx, card);
            case "LOAD":
            case "FILBG":
                return creditLoad(tx, answers.get("01"));
            case "END":
                return endLoad(tx, answers.get("01"));
            default:
                return rechargeReply("E009", "交易步骤有误", null);
        }
    }

    /** REG01: "card|phone" sends an SMS code to the phone; "card|phone|code" registers the card when the code is the one sent. */
    private String[] registerTransit(Map<String, String> tx) {
        String[] parts;
        try {
            parts = new String(BytesConverter.hexStringToBytes(new String(Base64.getDecoder().decode(tx.get("Trade_IC_Data")), StandardCharsets.US_ASCII)),
                    StandardCharsets.UTF_8).split("\\|");
        } catch (IllegalArgumentException e) {
            parts = new String[0];
        }
        if (parts.length < 2) {
            return rechargeReply("E008", "注册信息不全", null);
        }
        if (parts.length == 2) {
            String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
            smsCodes.put(parts[0], code);
            System.out.println("SMS " + parts[1] + ": 您的行业卡注册验证码为" + code + "（卡号尾号" + parts[0].substring(parts[0].length() - 4) + "）");
            return rechargeReply("00", "验证码已发送至您的手机", "<Trade_IC_Seq>REG01</Trade_IC_Seq>");
        }
        if (!parts[2].equals(smsCodes.get(parts[0]))) {
            return rechargeReply("E102", "验证码错误", null);
        }
        smsCodes.remove(parts[0]);
        registered.add(parts[0]);
        saveTransit();
        return rechargeReply("00", "注册成功", "<Trade_IC_Seq>BEGIN</Trade_IC_Seq>");
    }

    /** BEGIN: a load of this card already paid for is completed first (FILBG, 补登); else AMT is taken from the paying card and loaded. */
    private String[] beginLoad(Map<String, String> tx, String card) {
        for (Map.Entry<String, String[]> e : loads.entrySet()) {
            if (e.getValue()[0].equals(card)) {
                long fen = Long.parseLong(e.getValue()[2]);
                return rechargeReply("00", "", "<TX_LOG_NO>" + e.getKey() + "</TX_LOG_NO><AMT>" + BigDecimal.valueOf(fen, 2).toPlainString()
                        + "</AMT>" + script("FILBG", "805000020B01" + String.format("%08X", fen) + TERMINAL + "10"));
            }
        }
        String[] paid = debit(tx.get("CARD_NO"), tx, null);
        if (paid != DONE) {
            return rechargeReply(paid[0], paid[1], null);
        }
        long fen = new BigDecimal(tx.get("AMT")).movePointRight(2).longValueExact();
        String log = String.valueOf(System.nanoTime());
        loads.put(log, new String[]{card, tx.get("CARD_NO"), String.valueOf(fen), ""});
        saveTransit();
        return rechargeReply("00", "", "<TX_LOG_NO>" + log + "</TX_LOG_NO>" + script("LOAD", "805000020B01" + String.format("%08X", fen) + TERMINAL + "10"));
    }

    /**
     * LOAD / FILBG: the card's answer to INITIALIZE FOR LOAD, checked by its MAC1, gets CREDIT FOR
     * LOAD with MAC2 and a balance read (END). At 补登 a load counter past the one the card gave when
     * it began this load means the card took the load: its balance is read (END) and nothing is loaded again.
     */
    private String[] creditLoad(Map<String, String> tx, String init) {
        String log = tx.get("TX_LOG_NO");
        String[] load = loads.get(log);
        if (load == null) {
            return rechargeReply("E012", "无此充值交易", null);
        }
        if (init == null || init.length() < 4) {
            return rechargeReply("E010", "卡片未应答，请您重新贴卡补登", null);
        }
        String amount = String.format("%08X", Long.parseLong(load[2]));
        String sw = init.substring(init.length() - 4);
        if (!sw.equals("9000") || init.length() != 36
                || !init.substring(24, 32).equals(TransitCard.mac(load[0], init.substring(0, 8) + amount + "02" + TERMINAL + init.substring(16, 24) + init.substring(8, 12)))) {
            // the card took nothing: the money goes back to the paying card
            loads.remove(log);
            saveTransit();
            accounts.find(load[1]).balance += Long.parseLong(load[2]);
            accounts.save();
            return rechargeReply(sw, cardStatus(sw), null);
        }
        String counter = init.substring(8, 12);
        if (!load[3].isEmpty() && !load[3].equals(counter)) {
            return rechargeReply("00", "", "<TX_LOG_NO>" + log + "</TX_LOG_NO>" + script("END", "805C000204"));
        }
        load[3] = counter;
        saveTransit();
        String pending = amount + "02" + TERMINAL + init.substring(16, 24) + init.substring(8, 12);
        String when = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        return rechargeReply("00", "", "<TX_LOG_NO>" + log + "</TX_LOG_NO>" + script("END", "805200000B" + when + TransitCard.mac(load[0], pending + when) + "04",
                "805C000204"));
    }

    /** END: the card's answer to CREDIT FOR LOAD; done (BRH500001) when it loaded, else the load waits for 补登. */
    private String[] endLoad(Map<String, String> tx, String credit) {
        String log = tx.get("TX_LOG_NO");
        if (!loads.containsKey(log)) {
            return rechargeReply("E012", "无此充值交易", null);
        }
        if (credit == null || !credit.endsWith("9000")) {
            String sw = credit == null || credit.length() < 4 ? "E010" : credit.substring(credit.length() - 4);
            return rechargeReply(sw, "写卡未完成，请您重新贴卡补登", null);
        }
        loads.remove(log);
        saveTransit();
        return new String[]{DONE[0], DONE[1], "<TX><RESP_CODE>00</RESP_CODE><SYS_TX_CODE>BRH500001</SYS_TX_CODE><TX_LOG_NO>" + log
                + "</TX_LOG_NO><RESP_RSP>充值成功</RESP_RSP></TX>"};
    }

    /** The app's card answers (Base64 of hex text: length, flag, then tag, length, answer each): answer by tag. */
    private static Map<String, String> cardAnswers(String data) {
        Map<String, String> answers = new LinkedHashMap<>();
        String hex;
        try {
            hex = new String(Base64.getDecoder().decode(data), StandardCharsets.US_ASCII).toUpperCase();
        } catch (IllegalArgumentException e) {
            return answers;
        }
        for (int pos = 6; pos + 6 <= hex.length(); ) {
            int len = Integer.parseInt(hex.substring(pos + 2, pos + 6), 16) * 2;
            if (pos + 6 + len > hex.length()) {
                break;
            }
            answers.put(hex.substring(pos, pos + 2), hex.substring(pos + 6, pos + 6 + len));
            pos += 6 + len;
        }
        return answers;
    }

    /** The next round's Trade_IC_Seq and its script list (tags 01, 02..) as Trade_IC_Data: Base64 of the list's bytes. */
    private static String script(String seq, String... apdus) {
        StringBuilder list = new StringBuilder("00");
        for (int i = 0; i < apdus.length; i++) {
            list.append(String.format("%02X%04X", i + 1, apdus[i].length() / 2)).append(apdus[i]);
        }
        String all = String.format("%04X", list.length() / 2) + list;
        return "<Trade_IC_Seq>" + seq + "</Trade_IC_Seq><Trade_IC_Data>" + Base64.getEncoder().encodeToString(BytesConverter.hexStringToBytes(all)) + "</Trade_IC_Data>";
    }

    private static String[] rechargeReply(String code, String msg, String more) {
        return new String[]{DONE[0], DONE[1], "<TX><RESP_CODE>" + code + "</RESP_CODE><SYS_TX_CODE>BRH400001</SYS_TX_CODE><RESP_RSP>" + msg
                + "</RESP_RSP>" + (more == null ? "" : more) + "</TX>"};
    }

    /** What a transport card's status word means. */
    private static String cardStatus(String sw) {
        switch (sw) {
            case "6A84":
                return "充值后余额将超过卡片上限";
            case "9302":
                return "卡片MAC校验失败";
            case "6985":
                return "卡片状态不满足充值条件";
            case "9000":
                return "卡片认证失败";
            default:
                return "卡片返回错误" + sw;
        }
    }

    /** Takes AMT (yuan) from the card's account and gives it to the payee (null: it leaves the bank). */
    private String[] debit(String cardNo, Map<String, String> tx, Accounts.Account payee) {
        Accounts.Account a = accounts.find(cardNo);
        String[] refused = check(a, tx);
        if (refused != null) {
            return refused;
        }
        long fen = fen(tx.getOrDefault("AMT", ""));
        if (fen <= 0) {
            return new String[]{"E006", "金额有误"};
        }
        if (fen > a.balance) {
            return new String[]{"E004", "余额不足"};
        }
        a.balance -= fen;
        if (payee != null) {
            payee.balance += fen;
        }
        accounts.save();
        return DONE;
    }

    /** The paying account is known and active, and the PIN (when the request carries one) is its PIN; null when so. */
    private static String[] check(Accounts.Account a, Map<String, String> tx) {
        if (a == null) {
            return new String[]{"E001", "账户不存在"};
        }
        if (!Accounts.ACTIVE.equals(a.status)) {
            return new String[]{"E002", "账户未激活或已注销"};
        }
        if (tx.containsKey("PIN") && !a.pin.equals(decryptPin(tx.get("PIN")))) {
            return new String[]{"E003", "密码错误"};
        }
        return null;
    }

    /** A PIN as the app encrypts it through its security library (CCB.NETBANK.SAFE.SafeLibrary): AES, key from the package name. */
    private static String decryptPin(String secret) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest("com.symetor.mobilepay".getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest, 0, 16, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(secret)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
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
