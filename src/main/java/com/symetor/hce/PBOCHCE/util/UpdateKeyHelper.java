/*
 * Builds the key-update request for one stored card. getUpdateKeyData loads the card by number and
 * copies its AIP, ATC, issuer application data, PAN sequence number and track 2 into the tag
 * fields. It then stamps the current date and time and a fresh 4-byte random, and packs every
 * non-null tag into one hex TLV string for field 55. The tag fields are state shared between
 * getUpdateKeyData and arrangeData55, so field 55 must be built only after all of them are
 * assigned. The constructor presets the fixed terminal-side tags.
 */
package com.symetor.hce.PBOCHCE.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.symetor.hce.PBOCHCE.bean.HCE001;
import com.symetor.hce.PBOCHCE.bean.TLVObject;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.edog.ELibrary;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class UpdateKeyHelper {

    /**
     * Each tag field holds the raw bytes of the EMV tag in its name; a null field is left out of
     * field 55, so tag_9F26, which nothing here assigns, never appears.
     */
    private byte[] tag_82;
    private byte[] tag_9F36;
    private byte[] tag_95;
    private byte[] tag_9A;
    private byte[] tag_9C;
    private byte[] tag_9F37;
    private byte[] tag_9F02;
    private byte[] tag_9F03;
    private byte[] tag_5F34;
    private byte[] tag_9F1A;
    private byte[] tag_5F2A;
    /**
     * Track 2 is kept as a hex string rather than bytes because it goes to setTag57 and not into
     * field 55.
     */
    private String tag_57;
    private byte[] tag_9F10;
    private byte[] tag_9F33;
    private byte[] tag_9F26;
    private byte[] tag_9F27;
    private byte[] tag_9F21;
    private byte[] tag_9F13;
    private byte[] tag_9F66;

    public String field55Type = "1001";
    public boolean mIsTempLUK = true;

    /**
     * Starts empty and becomes the card number only after a successful card lookup.
     */
    private String dpan = "";

    static {
        ELibrary.getLibrary().i1("MTIyMw==");
    }

    public UpdateKeyHelper() {
        tag_95 = new byte[]{(byte) 0x80, 0, 0, 0, 0};
        tag_9C = new byte[]{8};
        // Six zero bytes, so both amounts are written into field 55 as twelve zero hex digits.
        tag_9F02 = new byte[6];
        tag_9F03 = new byte[6];
        tag_9F1A = new byte[]{(byte) 0x01, (byte) 0x56};
        tag_5F2A = new byte[]{(byte) 0x01, (byte) 0x56};
        tag_9F33 = new byte[]{0x20, (byte) 0xA1, 0};
        tag_9F27 = new byte[]{(byte) 0x80};
        tag_9F13 = new byte[]{0, 0x44};
        tag_9F66 = new byte[]{0x24, (byte) 0x80, 0, 0};
    }


    /**
     * 更新密钥的报文数据：卡号、卡序号、磁道2，及由卡片当前数据（AIP、ATC、发卡行数据、卡序号）
     * 与终端数据组成的55域；卡片不存在时为null
     */
    public HCE001 getUpdateKeyData(String stacardno, Context context) {
        HCECardModel card = HCECardModel.getHCECardByCardNo(context, stacardno);
        // An unknown card returns before any field changes, so the helper keeps the previous
        // call's values.
        if (card == null) {
            return null;
        }
        dpan = stacardno;
        tag_82 = card.AIP_82;
        // A missing ATC falls back to two zero bytes instead of failing the hex conversion.
        tag_9F36 = HandleData.HexString2Bytes(card.ATC_9F36 == null ? "0000" : card.ATC_9F36);
        tag_9F10 = card.ISSUER_APP_DATA_9F10;
        tag_5F34 = card.PSN_5F34;
        tag_57 = HandleData.bytesToHexString1(card.TRACK2_57);
        // Six BCD bytes YYMMDDhhmmss: the first three become 9A (date) and the last three 9F21
        // (time).
        byte[] time = getSystemTime();
        tag_9A = Arrays.copyOfRange(time, 0, 3);
        tag_9F21 = Arrays.copyOfRange(time, 3, 6);
        tag_9F37 = getRandom();
        HCE001 hce001 = new HCE001();
        hce001.setCardNO(dpan);
        hce001.setCardSN(HandleData.bytesToHexString1(tag_5F34));
        // Must come after every tag assignment above, because arrangeData55 reads the fields
        // directly.
        hce001.setField55(createTLVData());
        hce001.setTag57(tag_57);
        return hce001;
    }

    /**
     * Called once per update, so each request carries a new 4-byte 9F37 value.
     */
    private byte[] getRandom() {
        return HandleData.getHexRandomByte(4);
    }

    /** 当前日期时间 YYMMDDhhmmss 的BCD码（9A 与 9F21） */
    private byte[] getSystemTime() {
        // MONTH is zero-based, hence the +1, and YEAR % 100 keeps two digits; each part is padded
        // to two characters, giving 12 hex digits that become 6 bytes.
        Calendar now = Calendar.getInstance();
        return HandleData.HexString2Bytes(timeAppend(now.get(Calendar.YEAR) % 100) + timeAppend(now.get(Calendar.MONTH) + 1)
                + timeAppend(now.get(Calendar.DAY_OF_MONTH)) + timeAppend(now.get(Calendar.HOUR_OF_DAY))
                + timeAppend(now.get(Calendar.MINUTE)) + timeAppend(now.get(Calendar.SECOND)));
    }

    private static String timeAppend(int time) {
        // Pads to two digits: 7 gives "07" and 12 stays "12"; every caller passes a value below
        // 100.
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    @SuppressWarnings("unused")
    private byte[] arrangeAIDAPDU(byte[] aid) {
        return null;
    }

    @SuppressWarnings("unused")
    private byte[] arrangeGPOAPDU(List<TLVObject> termDataDTLis) {
        return null;
    }

    private byte[] arrangeData(List<TLVObject> termDataDTLis) {
        return null;
    }

    /** 55域：各数据项按 标签+长度+值 拼成十六进制串 */
    private String createTLVData() {
        // Each entry becomes tag + length + value; tag 9C with value "08" yields "9C" + "01" +
        // "08" = "9C0108".
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> item : arrangeData55().entrySet()) {
            data.append(item.getKey()).append(calcLength(item.getValue())).append(item.getValue());
        }
        return data.toString();
    }

    /** 55域的数据项（标签 -> 值的十六进制），没有值的不放 */
    private LinkedHashMap<String, String> arrangeData55() {
        LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
        // tags and values must stay index-aligned; the LinkedHashMap keeps this order in the
        // output string.
        String[] tags = {"9F26", "9F27", "9F10", "9F37", "9F36", "95", "9A", "9C", "9F02", "5F2A", "82", "9F1A", "9F03", "9F33", "9F21", "9F13", "9F66", "5F34"};
        byte[][] values = {tag_9F26, tag_9F27, tag_9F10, tag_9F37, tag_9F36, tag_95, tag_9A, tag_9C, tag_9F02, tag_5F2A, tag_82, tag_9F1A, tag_9F03, tag_9F33, tag_9F21, tag_9F13, tag_9F66, tag_5F34};
        for (int i = 0; i < tags.length; i++) {
            // Skips null values, such as tag_9F26, or tag_82, tag_9F10 and tag_5F34 when the card
            // has none.
            if (values[i] != null) {
                data.put(tags[i], HandleData.bytesToHexString1(values[i]));
            }
        }
        return data;
    }

    /** 十六进制值的字节长度，两位十六进制 */
    private String calcLength(String code) {
        // Byte count is hex length / 2 in two uppercase hex digits: the 5-byte tag_95 is 10 hex
        // chars, giving "05"; 256 bytes or more would print three digits.
        return String.format("%02X", code.length() / 2);
    }

}
