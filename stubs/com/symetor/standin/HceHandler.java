/*
 * Stand-in for the bank's cloud QuickPass (HCE) TSM servlet (outside, can't be had): the card
 * application steps the app sends as <TX> messages whose POS_PKG holds a <request>:
 * 1001 the card is an account of the bank (Accounts) of the kind applied for and the phone is the
 * account's, then an SMS code is sent to the phone (printed on the console as the phone would show
 * it); 1002 the typed SMS code checked against it gives the card's token number (dpan) and a
 * process id; 1003 the card's personal data (TLV) and its keys; 1004 the result is recorded and the card is issued. Each answer is computed from what
 * the request carries and from the applications this server has seen.
 * Queries on an issued card (by its token number), answered from the card's account at the bank
 * (Accounts) as flat fields with transaction_re: branchQuery (the branch is the card's issuer code),
 * cardInfoQuery (the main card number, status, limits and what the card paid today), amountQuery (a
 * debit account's balance), creditInfoQuery / billQuery (a credit account's line, what is left of it
 * and the cash it holds; the statement is what the card spent); verifyPassword checks the account's
 * PIN; tradeLogQuery lists the card's trades between the dates it is sent; deleteCard closes the
 * cloud card. A query refused (a card this server did not issue, an account of the other kind) says
 * why in the reply's RETURN_MSG. Single-trade limit 1000.00, day limit 5000.00.
 * AUTHORISE: a POS terminal's online request for an ARQC trade (the card's number and its field 55:
 * the cryptogram, the ATC and the data the cryptogram covers). The cryptogram is recomputed with the
 * limited-use key this server issued for that ATC (each key is taken once); the trade must be within
 * the limits above, the account active and holding the amount (a credit account: what is left of its
 * line); then it is booked (a debit account's balance is lowered) and listed in the card's trade log,
 * and the answer is "00". Else the decline code: 14 card unknown, 05 cryptogram not verified, 62
 * account not active, 61 over a limit, 51 not enough money.
 * 1008: a card this server issued gets fresh keys (the RES_PKG of the reply), numbered on
 * from the ATC its field 55 carries (or the last it issued to the card, if higher); none while the
 * card's account at the bank is not active (E1010, also in 1009's lists), until the app's activation
 * (Jihuo) activates it.
 * 1009 (/hce/commonProxy): the cards listed in HCE_LIST, QR_LIST and PH_LIST (token numbers, comma
 * separated) that this server issued get fresh keys, listed back by product: HCE_LIST five card keys
 * numbered on from the ATC the entry carries; QR_LIST / PH_LIST one key for QR-code and light
 * payment, "atc#index#key#dispersion#exDate", valid three days. A card it did not issue is listed
 * with RTN_CODE E1008 and no keys.
 * Under ./run (system property run.data) the issued cards, the keys issued to them and their trades
 * are kept in run.data/bank/hce-cards.properties, so the bank still knows the cards that the phone
 * kept from an earlier run.
 */
package com.symetor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HceHandler implements HttpHandler {
    private static final Pattern LEAF = Pattern.compile("<(\\w+)>([^<>]*)</\\1>");
    /** card no + phone -> card kind ("01" debit, "02" credit), once the SMS step passed */
    private final Map<String, String> checked = new ConcurrentHashMap<>();
    /** card no + phone -> the SMS code last sent */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** process id -> {dpan, card kind} of an application in progress */
    private final Map<String, String[]> applications = new ConcurrentHashMap<>();
    /** dpan -> {dpan, card kind, main card number} of an issued card */
    private final Map<String, String[]> issued = new ConcurrentHashMap<>();
    private final Properties kept = new Properties();
    /** where ./run keeps them, beside the bank's accounts (not the phone's storage) */
    private static final String KEPT = "bank/hce-cards.properties";
    private final SecureRandom random = new SecureRandom();
    /** Where a POS terminal asks the card's issuer to authorise a trade online (pan, field55 in hex TLV, merchant). */
    static final String AUTHORISE = "/pos/authorise";
    private static final long SINGLE_LIMIT = 100000, DAY_LIMIT = 500000;
    /** dpan#ATC -> the limited-use key issued for that ATC (hex), "used" once a trade took it */
    private final Map<String, String> luks = new ConcurrentHashMap<>();
    /** the trades authorised, oldest first: "dpan|yyyy-MM-dd HH:mm:ss|amount|description" */
    private final java.util.List<String> trades = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The bank's accounts: each issued card's main account. */
    private final Accounts accounts;

    HceHandler(Accounts accounts) {
        this.accounts = accounts;
        if (System.getProperty("run.data") != null) {
            try (InputStream in = new FileInputStream(new File(System.getProperty("run.data"), KEPT))) {
                kept.load(in);
            } catch (IOException e) {
                // no card issued yet
            }
            for (String name : new java.util.TreeSet<>(kept.stringPropertyNames())) {
                if (name.startsWith("trade.")) {
                    trades.add(kept.getProperty(name));
                } else if (name.contains("#")) {
                    luks.put(name, kept.getProperty(name));
                } else {
                    issued.put(name, (name + "," + kept.getProperty(name)).split(","));
                }
            }
        }
    }

    /** Keeps the issued cards, their keys and trades for the next run (under ./run only). */
    private synchronized void keep() {
        kept.clear();
        for (String[] card : issued.values()) {
            kept.setProperty(card[0], card[1] + "," + card[2]);
        }
        kept.putAll(luks);
        for (int i = 0; i < trades.size(); i++) {
            kept.setProperty(String.format("trade.%06d", i), trades.get(i));
        }
        if (System.getProperty("run.data") != null) {
            new File(System.getProperty("run.data"), KEPT).getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(new File(System.getProperty("run.data"), KEPT))) {
                kept.store(out, "cards issued by the stand-in HCE server: dpan=kind,card number; dpan#ATC=key; trade.n=dpan|date|amount|description");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals(AUTHORISE)) {
            authorise(StandInServer.form(StandInServer.body(exchange)), exchange);
            return;
        }
        Map<String, String> tx = leaves(StandInServer.form(StandInServer.body(exchange)).getOrDefault("xmlstr", ""));
        String pkg = tx.get("POS_PKG");
        if (pkg == null || pkg.isEmpty()) {
            StandInServer.reply(exchange, "text/xml", "<TX><TX_CODE>" + tx.get("TX_CODE") + "</TX_CODE><RETURN_CODE>1</RETURN_CODE><RETURN_MSG>报文缺少POS_PKG</RETURN_MSG></TX>");
            return;
        }
        Map<String, String> req = leaves(new String(Base64.getMimeDecoder().decode(pkg), StandardCharsets.UTF_8));
        if ("1009".equals(req.get("oprType"))) {
            StandInServer.reply(exchange, "text/xml", "<TX><REQUEST_SN>" + tx.get("REQUEST_SN") + "</REQUEST_SN><TX_CODE>1009</TX_CODE><RETURN_CODE>0</RETURN_CODE>"
                    + "<RETURN_MSG>交易成功</RETURN_MSG><TX_INFO><STATUS>SUCCESS</STATUS><SWITCH_FLAG>00</SWITCH_FLAG>" + newKeys(req) + "</TX_INFO></TX>");
            return;
        }
        Map<String, String> res = answer(req);
        String refusal = res.remove("RETURN_MSG");
        String keys = res.containsKey("RES_PKG") ? "<RES_PKG>" + res.remove("RES_PKG") + "</RES_PKG>" : "";
        StringBuilder inner = new StringBuilder();
        for (Map.Entry<String, String> e : res.entrySet()) {
            inner.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</").append(e.getKey()).append('>');
        }
        // status answers go Base64 in POS_PKG, query answers are the reply's own fields
        String info = res.containsKey("statusCode") ? "<POS_PKG>" + Base64.getEncoder().encodeToString(
                ("<response>" + inner + "</response>").getBytes(StandardCharsets.UTF_8)) + "</POS_PKG>" : inner.toString();
        StandInServer.reply(exchange, "text/xml", "<TX><REQUEST_SN>" + tx.get("REQUEST_SN") + "</REQUEST_SN><TX_CODE>" + tx.get("TX_CODE")
                + "</TX_CODE><RETURN_CODE>" + (refusal == null ? "0" : "1") + "</RETURN_CODE><RETURN_MSG>" + (refusal == null ? "交易成功" : refusal)
                + "</RETURN_MSG><TX_INFO>" + keys + info + "</TX_INFO></TX>");
    }

    /** Online authorisation of an ARQC trade: "00" approved, booked and logged; else the decline code. */
    private void authorise(Map<String, String> trade, HttpExchange exchange) throws IOException {
        StandInServer.reply(exchange, "text/plain", decide(trade.getOrDefault("pan", ""), field55(trade.getOrDefault("field55", "")), trade.getOrDefault("merchant", "")));
    }

    private synchronized String decide(String dpan, Map<String, String> icc, String merchant) {
        String[] card = issued.get(dpan);
        if (card == null) {
            return "14";
        }
        String luk = luks.get(dpan + "#" + icc.get("9F36"));
        if (luk == null || luk.equals("used") || !arqc(luk, icc).equals(icc.get("9F26"))) {
            return "05";
        }
        luks.put(dpan + "#" + icc.get("9F36"), "used");
        keep();
        if (!active(card)) {
            return "62";
        }
        Accounts.Account a = accounts.find(card[2]);
        long fen = Long.parseLong(icc.get("9F02"));
        if (fen > SINGLE_LIMIT || spent(dpan, today()) + fen > DAY_LIMIT) {
            return "61";
        }
        if (fen > ("01".equals(card[1]) ? a.balance : a.creditLine - spent(dpan, ""))) {
            return "51";
        }
        if ("01".equals(card[1])) {
            a.balance -= fen;
            accounts.save();
        }
        trades.add(dpan + "|" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) + "|" + yuan(fen) + "|" + merchant + " 消费");
        keep();
        return "00";
    }

    /**
     * The cryptogram as the card makes it: a MAC (ISO 9797-1 algorithm 3, padded 80 00..) over the
     * amounts, country, TVR, currency, date, type, unpredictable number, AIP, ATC and the CVR in 9F10,
     * under the session key that the limited-use key gives for the ATC (3DES of ATC||F0.. and ATC||0F..).
     */
    private static String arqc(String luk, Map<String, String> icc) {
        java.util.HexFormat hex = java.util.HexFormat.of().withUpperCase();
        String atc = icc.getOrDefault("9F36", ""), iad = icc.getOrDefault("9F10", "");
        if (atc.length() != 4 || iad.length() < 14) {
            return "";
        }
        byte[] sk = ecb("DESede", hex.parseHex(luk + luk.substring(0, 16)), hex.parseHex(atc + "F00000000000" + atc + "0F0000000000"));
        StringBuilder data = new StringBuilder();
        for (String tag : new String[]{"9F02", "9F03", "9F1A", "95", "5F2A", "9A", "9C", "9F37", "82"}) {
            data.append(icc.getOrDefault(tag, ""));
        }
        data.append(atc).append(iad, 6, 14).append("80");
        while (data.length() % 16 != 0) {
            data.append("00");
        }
        byte[] mac = new byte[8];
        for (int i = 0; i < data.length(); i += 16) {
            byte[] block = hex.parseHex(data, i, i + 16);
            for (int j = 0; j < 8; j++) {
                mac[j] ^= block[j];
            }
            mac = i + 16 < data.length() ? ecb("DES", java.util.Arrays.copyOf(sk, 8), mac) : ecb("DESede", hex.parseHex(hex.formatHex(sk) + hex.formatHex(sk, 0, 8)), mac);
        }
        return hex.formatHex(mac);
    }

    private static byte[] ecb(String algorithm, byte[] key, byte[] data) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(algorithm + "/ECB/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, algorithm));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the card paid in the trades whose date starts so ("" for all), in fen. */
    private long spent(String dpan, String date) {
        long fen = 0;
        for (String trade : trades) {
            String[] t = trade.split("\\|");
            if (t[0].equals(dpan) && t[1].startsWith(date)) {
                fen += new java.math.BigDecimal(t[2]).movePointRight(2).longValue();
            }
        }
        return fen;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    private static String yuan(long fen) {
        return java.math.BigDecimal.valueOf(fen, 2).toPlainString();
    }

    private Map<String, String> answer(Map<String, String> req) {
        String cardNo = req.getOrDefault("cardNo", "");
        String phone = req.getOrDefault("phoneNum", "");
        String[] app = applications.get(req.getOrDefault("processId", ""));
        switch (req.getOrDefault("oprType", "")) {
            case "1001": {
                boolean credit = req.containsKey("cvv");
                Accounts.Account a = accounts.find(cardNo);
                if (a == null || !a.cardNo.equals(cardNo)) {
                    return status("E1005", "本行无此卡号");
                }
                if (!phone.equals(a.phone) || credit != a.creditLine > 0
                        || credit && (!req.get("cvv").matches("\\d{3}") || !req.getOrDefault("validDate", "").equals(a.expiry))) {
                    return status("E1001", "卡片信息或手机号有误");
                }
                checked.put(cardNo + phone, credit ? "02" : "01");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(cardNo + phone, code);
                System.out.println("SMS to " + phone + ": 您正在申请云闪付卡，短信验证码" + code + "，请勿泄露。");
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
                if (!req.getOrDefault("verifyCode", "").equals(smsCodes.get(cardNo + phone))) {
                    return status("E1003", "短信验证码错误");
                }
                // the token number keeps the card's BIN and length
                String digits = new java.math.BigInteger(1, sha256(cardNo + phone)).toString();
                String dpan = cardNo.substring(0, 6) + digits.substring(0, cardNo.length() - 6);
                String processId = UUID.randomUUID().toString().replace("-", "");
                applications.put(processId, new String[]{dpan, kind, cardNo});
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
                // a card personalised afresh: its counter starts again
                luks.keySet().removeIf(k -> k.startsWith(app[0] + "#"));
                res.put("command", "Data=" + personalData(app[0], app[1]) + "Key=" + keys(app[0], 0));
                return res;
            }
            case "1004":
                if (app == null) {
                    return status("E1004", "申请流程不存在");
                }
                applications.remove(req.get("processId"));
                issued.put(app[0], app);
                keep();
                return status("0000", "交易成功");
            case "1008": {
                String atc = field55(req.getOrDefault("field55", "")).get("9F36");
                if (!issued.containsKey(req.getOrDefault("cardNO", "")) || atc == null) {
                    return status("E1008", "卡片不存在");
                }
                if (!active(issued.get(req.get("cardNO")))) {
                    return status("E1010", "卡片未激活");
                }
                Map<String, String> res = status("0000", "交易成功");
                res.put("RES_PKG", keys(req.get("cardNO"), Integer.parseInt(atc, 16)));
                return res;
            }
            default:
                return query(req);
        }
    }

    /** 1009: the three card lists with fresh keys for each card this server issued */
    private String newKeys(Map<String, String> req) {
        StringBuilder lists = new StringBuilder();
        int cards = 0;
        for (String[] list : new String[][]{{"HCE_LIST", "HCE_CARD"}, {"QR_LIST", "QR_CARD"}, {"PH_LIST", "PH_CARD"}}) {
            lists.append('<').append(list[0]).append('>');
            for (String entry : req.getOrDefault(list[0], "").split(",")) {
                // an HCE_LIST entry is "dpan#ATC", the card's counter (hex) so far
                String dpan = entry.split("#")[0];
                if (dpan.isEmpty()) {
                    continue;
                }
                cards++;
                lists.append('<').append(list[1]).append("><dapn>").append(dpan).append("</dapn>");
                if (!issued.containsKey(dpan)) {
                    lists.append("<RTN_CODE>E1008</RTN_CODE>");
                } else if (!active(issued.get(dpan))) {
                    lists.append("<RTN_CODE>E1010</RTN_CODE>");
                } else if (list[0].equals("HCE_LIST")) {
                    lists.append("<RTN_CODE>0000</RTN_CODE><LUK_NUM>5</LUK_NUM><LUK_PKG>").append(keys(dpan, Integer.parseInt(entry.split("#")[1], 16))).append("</LUK_PKG>");
                } else {
                    String[] key = keys(null, 0).split(",")[0].split("#");
                    lists.append("<RTN_CODE>0000</RTN_CODE><LUK_NUM>1</LUK_NUM><LUK_PKG>").append(String.format("%04X", 1 + random.nextInt(0x7000)))
                            .append('#').append(String.format("%03d", random.nextInt(1000))).append('#').append(key[1])
                            .append('#').append(dpan.substring(dpan.length() - 8)).append('#').append(key[3]).append("</LUK_PKG>");
                }
                lists.append("</").append(list[1]).append('>');
            }
            lists.append("</").append(list[0]).append('>');
        }
        return "<CARD_NUM>" + cards + "</CARD_NUM>" + lists;
    }

    /** Whether the issued card's main account is active at the bank. */
    private boolean active(String[] card) {
        Accounts.Account a = accounts.find(card[2]);
        return a != null && Accounts.ACTIVE.equals(a.status);
    }

    /** The queries on an issued card, by the card's token number (dpan) */
    private Map<String, String> query(Map<String, String> req) {
        String[] card = issued.get(req.getOrDefault("dpan", ""));
        Accounts.Account a = card == null ? null : accounts.find(card[2]);
        if (a == null) {
            return refused("卡片不存在");
        }
        String opr = req.getOrDefault("oprType", "");
        boolean debit = "01".equals(card[1]);
        if (opr.equals("amountQuery") && !debit) {
            return refused("非借记卡账户");
        }
        if ((opr.equals("creditInfoQuery") || opr.equals("billQuery")) && debit) {
            return refused("非信用卡账户");
        }
        Map<String, String> res = new LinkedHashMap<>();
        res.put("transaction_re", "000000000000");
        switch (opr) {
            case "branchQuery":
                res.put("BRH_NO", card[2].substring(0, 6));
                return res;
            case "cardInfoQuery":
                res.put("DCRD_NO", card[0]);
                res.put("CRD_NO", card[2]);
                res.put("MAP_STS", "1");
                res.put("SINGLE_TRADE_LIMIT_AMT", yuan(SINGLE_LIMIT));
                res.put("DAY_TRADE_LIMIT_AMT", yuan(DAY_LIMIT));
                res.put("DPAN_DAY_USED_AMT", yuan(spent(card[0], today())));
                return res;
            case "amountQuery":
                res.put("AMT", yuan(a.balance));
                return res;
            case "creditInfoQuery":
                // the line, what the card's trades left of it, and the cash the account holds
                res.put("CRLIMIT", yuan(a.creditLine));
                res.put("AVAIL-CREDIT", yuan(a.creditLine - spent(card[0], "")));
                res.put("AVAIL-CASH", yuan(a.balance));
                return res;
            case "billQuery":
                Calendar due = Calendar.getInstance();
                due.add(Calendar.MONTH, 1);
                due.set(Calendar.DAY_OF_MONTH, 25);
                res.put("STMT-BALANCE", yuan(spent(card[0], "")));
                res.put("DTE-PYMT-DUE", new SimpleDateFormat("yyyyMMdd").format(due.getTime()));
                return res;
            case "verifyPassword":
                String password = req.getOrDefault("password", "");
                return a.pin.equals(password) ? status("0000", "交易成功") : status("E2001", "卡片密码错误");
            case "tradeLogQuery": {
                // the card's trades between the days sent (yyyyMMdd), newest first, one group each; all on one page
                StringBuilder groups = new StringBuilder();
                for (int i = trades.size() - 1; i >= 0; i--) {
                    String[] t = trades.get(i).split("\\|", 2);
                    String day = t[1].substring(0, 10).replace("-", "");
                    if (t[0].equals(card[0]) && day.compareTo(req.getOrDefault("startTime", "")) >= 0
                            && (req.getOrDefault("endTime", "").isEmpty() || day.compareTo(req.get("endTime")) <= 0)) {
                        groups.append("<group>").append(t[1]).append("</group>");
                    }
                }
                Map<String, String> log = new LinkedHashMap<>();
                log.put("LIST", groups.toString());
                log.put("opm_page_no_data", "1");
                return log;
            }
            case "deleteCard":
                issued.remove(card[0]);
                keep();
                return status("0000", "交易成功");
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

    /**
     * five keys "atc#key#genTime#expireTime" for the ATCs after the given one (or after the last
     * issued to the card, if higher), times yyMMddHH, valid three days; kept for the card (dpan,
     * null for none) to check its cryptograms
     */
    private synchronized String keys(String dpan, int lastAtc) {
        for (String issuedAtc : luks.keySet()) {
            if (dpan != null && issuedAtc.startsWith(dpan + "#")) {
                lastAtc = Math.max(lastAtc, Integer.parseInt(issuedAtc.substring(dpan.length() + 1), 16));
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHH");
        Calendar now = Calendar.getInstance();
        String genTime = format.format(now.getTime());
        now.add(Calendar.DAY_OF_MONTH, 3);
        String expireTime = format.format(now.getTime());
        StringBuilder keys = new StringBuilder();
        for (int atc = lastAtc + 1; atc <= lastAtc + 5; atc++) {
            byte[] key = new byte[16];
            random.nextBytes(key);
            String hex = java.util.HexFormat.of().withUpperCase().formatHex(key);
            if (dpan != null) {
                luks.put(dpan + "#" + String.format("%04X", atc), hex);
            }
            keys.append(atc > lastAtc + 1 ? "," : "").append(String.format("%04X", atc)).append('#').append(hex).append('#').append(genTime).append('#').append(expireTime);
        }
        keep();
        return keys.toString();
    }

    /** a query refused: no transaction_re, the reason in RETURN_MSG */
    private static Map<String, String> refused(String msg) {
        Map<String, String> res = new LinkedHashMap<>();
        res.put("RETURN_MSG", msg);
        return res;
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
