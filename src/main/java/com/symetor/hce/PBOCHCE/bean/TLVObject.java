/*
 * Serializable holder for one tag-length-value item: a string tag, value bytes, a length and an
 * offset, each set on its own.
 */
package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

import java.io.Serializable;

public class TLVObject implements Serializable {

    static {
        ELibrary.getLibrary().i1("MTE1Mg==");
    }
    private int offset;
    private String tag;
    private byte[] data;
    private int length;

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public byte[] getData() {
        return this.data;
    }

    /**
     * Keeps the caller's array itself, and nothing ties length to data.length, so the caller must
     * keep them matching.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

}
