/*
 * Declares static conversions between byte arrays and hex or BCD strings. The class keeps no
 * fields, so calls share no state.
 */
package com.symetor.hce.PBOCHCE.util;

import com.edog.ELibrary;

public class byteUtilities {
    static {
        ELibrary.getLibrary().i1("MTIyNg==");
    }
    
    public static byte[] hexToByteArray(String str) {
        return null;
    }
    
    public static String byteArrayToHexString(byte[] bytes) {
        return null;
    }

    public static String bcd2Str(byte bytes[]) {
        return null;
    }

    public static byte[] str2Bcd(String asc) {
        return null;
    }

}
