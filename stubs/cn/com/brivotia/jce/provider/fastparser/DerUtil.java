/*
 * Stands in for cn.com.brivotia.jce.provider.fastparser.DerUtil of the bundled crypto library
 * (outside code that can't be had): copies the span an Item names out of a DER byte array.
 */
package cn.com.brivotia.jce.provider.fastparser;

import java.util.Arrays;

public class DerUtil {
    public static byte[] copyByteArray(byte[] src, Item item) {
        return Arrays.copyOfRange(src, item.offset, item.offset + item.length);
    }
}
