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

    /**
     * The value shifted left by three bits, the low three bits holding the count (0-7): an 18-digit
     * value (below 10^18 < 2^60) and its count both fit a long's 63 bits.
     */
    public long encode(long value, int count) {
        return (value << 3) | (count & 7);
    }

    public long checkValue(long encoded) {
        return Math.abs(encoded % 97);
    }
}
