/*
 * Stands in for cn.com.brivotia.netsign.base.util.Utils of the bundled crypto library (outside code
 * that can't be had): the SM2 user id, the standard default "1234567812345678".
 */
package cn.com.brivotia.netsign.base.util;

public class Utils {
    public static byte[] getOSCCApucID(int type, Object config) {
        return "1234567812345678".getBytes();
    }
}
