package com.symetor.hce.PBOCHCE.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.symetor.hce.PBOCHCE.bean.HCE001;
import com.symetor.hce.PBOCHCE.bean.TLVObject;
import com.edog.ELibrary;

import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("DefaultLocale")
public class UpdateKeyHelper {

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
     * Held as a String, unlike the other tags, which are byte arrays.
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

    private String dpan = "";

    static {
        // Runs once when the class loads, before the constructor or any method here.
        ELibrary.getLibrary().i1("MTIyMw==");
    }

    /**
     * Sets fixed defaults for some tags; every other tag field stays null after construction.
     */
    public UpdateKeyHelper() {
        tag_95 = new byte[]{(byte) 0x80, 0, 0, 0, 0};
        tag_9C = new byte[]{8};
        // new byte[6] is six zero bytes, so both amounts start at zero.
        tag_9F02 = new byte[6];
        tag_9F03 = new byte[6];
        // Country and currency codes hold equal bytes but are separate arrays, so changing one
        // leaves the other as it is.
        tag_9F1A = new byte[]{(byte) 0x01, (byte) 0x56};
        tag_5F2A = new byte[]{(byte) 0x01, (byte) 0x56};
        tag_9F33 = new byte[]{0x20, (byte) 0xA1, 0};
        tag_9F27 = new byte[]{(byte) 0x80};
        tag_9F13 = new byte[]{0, 0x44};
        tag_9F66 = new byte[]{0x24, (byte) 0x80, 0, 0};
    }


    public HCE001 getUpdateKeyData(String stacardno, Context context) {
        return null;
    }

    @SuppressWarnings("unused")
    private byte[] getRandom() {
        return null;
    }

    @SuppressWarnings("unused")
    private byte[] getSystemTime() {
        return null;
    }

    private static String timeAppend(int time) {
        return null;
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

    private String createTLVData() {
        return null;
    }

    @SuppressWarnings("unused")
    private LinkedHashMap<String, String> arrangeData55() {
        return null;
    }

    private String calcLength(String code) {
        return null;
    }

}
