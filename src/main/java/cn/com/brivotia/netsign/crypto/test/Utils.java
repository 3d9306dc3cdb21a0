/*
 * Hex printing for the test output.
 */
package cn.com.brivotia.netsign.crypto.test;

import com.edog.ELibrary;

import java.io.PrintStream;

public class Utils {
    static {
    	ELibrary.getLibrary().i1("ODQy");
    }
    
    public static void printByteArray(byte[] bytes,PrintStream out){
    	StringBuffer buffer = new StringBuffer();
    	int len = bytes.length;
    	for(int idx = 0; idx < len; idx ++){
    		// Maps signed bytes to 0–255, e.g. -1 → 255 → ff; no zero padding, so 0x0a prints a.
    		int b = bytes[idx] >= 0 ? bytes[idx] : 256 + bytes[idx];
    		buffer.append(" ").append(Integer.toHexString(b));
    	}
    	out.println(buffer);
    }
}
