/*
 * Stand-in for com.calbenor.util.Encode of the light-pay SDK (outside code that can't be had): turns
 * the value to send and its repeat count into the number flashed, and gives its check value
 * (mod 97 of the encoded number, as in ISO 7064).
 */
package com.calbenor.util;

import android.content.Context;

public class Encode {
    private final Context context;

    public Encode(Context context) {
        this.context = context;
    }

    /** The value shifted left by four bits, the low four bits holding the count. */
    public long encode(long value, int count) {
        return (value << 4) | (count & 0xF);
    }

    public long checkValue(long encoded) {
        return Math.abs(encoded % 97);
    }
}
