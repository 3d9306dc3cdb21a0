/*
 * Stand-in for a merchant's contactless POS terminal (a device, can't be had): it runs the UnionPay
 * contactless (qPBOC) payment dialogue for an amount against a card in its field: SELECT PPSE,
 * SELECT of the AID found there, GET PROCESSING OPTIONS with the card's PDOL answered from the
 * amount, the date, a random number and the terminal's own settings, READ RECORD by the AFL. It
 * judges each answer by its status word and the tags it needs; an ARQC goes online to the card's
 * issuer (the stand-in server) with the card number and field 55 (the cryptogram, its information
 * data, the ATC, the issuer application data and the terminal's data that the cryptogram covers),
 * and the issuer approves or declines the trade.
 */
package com.symetor.standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

public class PosTerminal {
    private static final String PPSE = "2PAY.SYS.DDF01";
    private static final String MERCHANT = "便利店";
    private final long amount;
    /** what the terminal answered for each tag of the card's PDOL */
    private final Map<String, byte[]> sent = new LinkedHashMap<>();

    /** @param amount the amount to pay, in fen */
    public PosTerminal(long amount) {
        this.amount = amount;
    }

    /** Runs the dialogue through the card (command APDU in, response APDU out) and returns its outcome. */
    public String pay(UnaryOperator<byte[]> card) {
        try {
            Map<String, byte[]> ppse = answer(card, "SELECT PPSE", command(0x00, 0xA4, 0x04, 0x00, PPSE.getBytes()));
            byte[] aid = need(ppse, "4F", "SELECT PPSE");
            Map<String, byte[]> fci = answer(card, "SELECT AID", command(0x00, 0xA4, 0x04, 0x00, aid));
            byte[] pdol = need(fci, "9F38", "SELECT AID");
            byte[] data = pdolData(pdol);
            byte[] gpoData = new byte[data.length + 2];
            gpoData[0] = (byte) 0x83;
            gpoData[1] = (byte) data.length;
            System.arraycopy(data, 0, gpoData, 2, data.length);
            Map<String, byte[]> gpo = answer(card, "GPO", command(0x80, 0xA8, 0x00, 0x00, gpoData));
            for (String tag : new String[]{"82", "94", "9F36", "9F26", "9F27", "9F10", "57"}) need(gpo, tag, "GPO");
            byte[] afl = gpo.get("94");
            Map<String, byte[]> records = new LinkedHashMap<>();
            for (int i = 0; i + 4 <= afl.length; i += 4) {
                for (int r = afl[i + 1]; r <= afl[i + 2]; r++) {
                    records.putAll(answer(card, "READ RECORD", command(0x00, 0xB2, r, (afl[i] & 0xF8) | 4, null)));
                }
            }
            String pan = hex(need(records, "5A", "READ RECORD")).replace("F", "");
            String expiry = hex(need(records, "5F24", "READ RECORD"));
            if (expiry.compareTo(new SimpleDateFormat("yyMMdd").format(new Date())) < 0) {
                return "declined: card expired " + expiry;
            }
            int cid = gpo.get("9F27")[0] & 0xC0;
            String decision = cid == 0x80 ? online(pan, gpo) : cid == 0x40 ? "approved offline (TC)" : "declined by card (AAC)";
            return String.format("%s: %d.%02d yuan, card %s, ATC %s, cryptogram %s", decision, amount / 100, amount % 100,
                    pan, hex(gpo.get("9F36")), hex(gpo.get("9F26")));
        } catch (IllegalStateException e) {
            return "declined: " + e.getMessage();
        }
    }

    /** Sends an ARQC trade to the card's issuer (the stand-in server, where server.url points) and says what it answered. */
    private String online(String pan, Map<String, byte[]> gpo) {
        String server = System.getProperty("server.url");
        if (server == null) return "online authorisation requested (ARQC)";
        Map<String, byte[]> icc = new LinkedHashMap<>(sent);
        icc.putAll(gpo);
        StringBuilder field55 = new StringBuilder();
        for (String tag : new String[]{"9F26", "9F27", "9F10", "9F37", "9F36", "95", "9A", "9C", "9F02", "5F2A", "82", "9F1A", "9F03"}) {
            if (icc.containsKey(tag)) field55.append(tag).append(String.format("%02X", icc.get(tag).length)).append(hex(icc.get(tag)));
        }
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server + HceHandler.AUTHORISE).openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(("pan=" + pan + "&field55=" + field55 + "&merchant=" + java.net.URLEncoder.encode(MERCHANT, "UTF-8")).getBytes("UTF-8"));
            String code = new String(http.getInputStream().readAllBytes(), "UTF-8");
            return code.equals("00") ? "approved online (ARQC)" : "declined by issuer " + code + " (ARQC)";
        } catch (java.io.IOException e) {
            return "online authorisation failed (ARQC)";
        }
    }

    /** The card's data for each tag the PDOL asks for: from the amount, the date, a random number and the terminal's settings, else zeros. */
    private byte[] pdolData(byte[] pdol) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] i = {0};
        while (i[0] < pdol.length) {
            String tag = tag(pdol, i);
            int length = pdol[i[0]++] & 0xFF;
            byte[] value = new byte[length];
            byte[] known;
            switch (tag) {
                case "9F66": known = bytes("24000000"); break; // qPBOC, online capable
                case "9F02": known = bytes(String.format("%012d", amount)); break;
                case "9F1A": case "5F2A": known = bytes("0156"); break;
                case "9A": known = bytes(new SimpleDateFormat("yyMMdd").format(new Date())); break;
                case "9C": known = new byte[]{0}; break; // purchase
                case "9F37": known = new byte[4]; new SecureRandom().nextBytes(known); break;
                case "9F4E": known = MERCHANT.getBytes(Charset.forName("GBK")); break;
                default: known = new byte[0];
            }
            if (tag.equals("9F4E")) {
                Arrays.fill(value, (byte) ' ');
                System.arraycopy(known, 0, value, 0, Math.min(known.length, length));
            } else {
                // numbers are right-aligned, as the shorter value of a longer field
                System.arraycopy(known, Math.max(0, known.length - length), value, Math.max(0, length - known.length), Math.min(known.length, length));
            }
            out.write(value, 0, length);
            sent.put(tag, value);
        }
        return out.toByteArray();
    }

    private static Map<String, byte[]> answer(UnaryOperator<byte[]> card, String step, byte[] command) {
        byte[] response = card.apply(command);
        if (response == null || response.length < 2) throw new IllegalStateException(step + ": no answer");
        int sw = (response[response.length - 2] & 0xFF) << 8 | response[response.length - 1] & 0xFF;
        if (sw != 0x9000) throw new IllegalStateException(String.format("%s answered %04X", step, sw));
        Map<String, byte[]> tags = new LinkedHashMap<>();
        parse(Arrays.copyOf(response, response.length - 2), tags);
        return tags;
    }

    private static byte[] need(Map<String, byte[]> tags, String tag, String step) {
        byte[] value = tags.get(tag);
        if (value == null) throw new IllegalStateException(step + ": no tag " + tag);
        return value;
    }

    /** BER-TLV into tag -> value, constructed templates opened. */
    private static void parse(byte[] data, Map<String, byte[]> tags) {
        int[] i = {0};
        while (i[0] < data.length) {
            boolean constructed = (data[i[0]] & 0x20) != 0;
            String tag = tag(data, i);
            int length = data[i[0]++] & 0xFF;
            if (length > 0x80) {
                int n = length & 0x7F;
                length = 0;
                while (n-- > 0) length = length << 8 | data[i[0]++] & 0xFF;
            }
            byte[] value = Arrays.copyOfRange(data, i[0], i[0] + length);
            i[0] += length;
            if (constructed) parse(value, tags);
            else tags.put(tag, value);
        }
    }

    private static String tag(byte[] data, int[] i) {
        int start = i[0];
        if ((data[i[0]++] & 0x1F) == 0x1F) {
            while ((data[i[0]++] & 0x80) != 0) {
            }
        }
        return hex(Arrays.copyOfRange(data, start, i[0]));
    }

    private static byte[] command(int cla, int ins, int p1, int p2, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cla);
        out.write(ins);
        out.write(p1);
        out.write(p2);
        if (data != null) {
            out.write(data.length);
            out.write(data, 0, data.length);
        }
        out.write(0);
        return out.toByteArray();
    }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }
}
