package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

import java.io.Serializable;

/**
 * Tag, length, data bytes and offset of one TLV item. The length is stored apart from the data, so
 * the two can disagree.
 */
public class TLVObject implements Serializable {

    static {
        ELibrary.getLibrary().i1("MTE1Mg==");
    }
    private int offset;
    private String tag;
    private byte[] data;
    private int length;

    public int getOffset() {
        return 0;
    }

    public void setOffset(int offset) {
    }

    public String getTag() {
        return null;
    }

    public void setTag(String tag) {
    }

    public byte[] getData() {
        return null;
    }

    public void setData(byte[] data) {
    }

    public int getLength() {
        return 0;
    }

    public void setLength(int length) {
    }

}
