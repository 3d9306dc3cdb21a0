/*
 * Stand-in for the light-pay SDK's native library "defray" (libdefray.so, outside code that can't
 * be had), which LightPay loads in its static block: its three native methods, computed from their
 * arguments as LightPay's callers and comments read them. judgeMobile gives a model's delays,
 * nrziEncode and threeEncode turn the two numbers that sendCode flashes (the encoded value and its
 * check value) into torch symbols.
 */
package com.calbenor.led;

import java.util.Arrays;

public class Defray {
    /** Base-3 digits a 64-bit number takes (3^41 > 2^64). */
    private static final int TRITS = 41;

    /**
     * The delays for the model, as "short gap/symbol gap" in ms: every model gets the gaps LightPay
     * starts with (1 ms inside a symbol, 20 ms after it); the library's own table of per-model
     * timings is not known.
     */
    public static String judgeMobile(String model) {
        return "1/20";
    }

    /**
     * The bits of first and then second, 64 each, most significant first, as flashNrzi sends them:
     * each count n stands for n - 1 zeros and a one ("0".repeat(n - 1) + "1"). Zeros at the end are
     * closed by one more one, past the 128 bits.
     */
    public static int[] nrziEncode(long first, long second) {
        int[] counts = new int[2 * Long.SIZE + 1];
        int n = 0;
        int zeros = 0;
        for (int i = 0; i < 2 * Long.SIZE; i++) {
            long number = i < Long.SIZE ? first : second;
            if ((number >>> (Long.SIZE - 1 - i % Long.SIZE) & 1) == 0) {
                zeros++;
            } else {
                counts[n++] = zeros + 1;
                zeros = 0;
            }
        }
        if (zeros > 0) {
            counts[n++] = zeros + 1;
        }
        return Arrays.copyOf(counts, n);
    }

    /**
     * The base-3 digits of first and then second, 41 each (unsigned), most significant first: the
     * symbols 0, 1 and 2 that flashThree holds for the short, medium and long delay. The medium and
     * long lengths the caller gives change no symbol.
     */
    public static int[] threeEncode(long first, long second, int medium, int longLength) {
        int[] symbols = new int[2 * TRITS];
        long[] numbers = {first, second};
        for (int k = 0; k < numbers.length; k++) {
            long rest = numbers[k];
            for (int i = TRITS - 1; i >= 0; i--) {
                symbols[k * TRITS + i] = (int) Long.remainderUnsigned(rest, 3);
                rest = Long.divideUnsigned(rest, 3);
            }
        }
        return symbols;
    }
}
