/*
 * Declares static helpers over byte arrays addressed by short offsets and lengths, for copying,
 * filling and comparing ranges and for reading, building and writing 16-bit values. The class has
 * no fields, so calls share no state.
 */
package com.symetor.hce.PBOCHCE.util;

import com.edog.ELibrary;

public class Util {
	
	static {
        // Runs once when the class loads, before any helper is used.
        ELibrary.getLibrary().i1("MTIyNA==");
    }

	public static final short arrayCopy(byte[] src, short srcOff, byte[] dst,
			short dstOff, short length) 
	{
	    return 0;
	}

    public static final byte[] arrayCopyNonAtomic(byte[] src, short srcOff, byte[] dst,
			short dstOff, short length) 
	{
		return null;
	}

	public static final short arrayFillNonAtomic(byte bArray[], short bOff, short bLen,
			byte bValue) 
	{
	    return 0;
	}
	
	public static final byte arrayCompare(byte buf1[], short bOff1, byte buf2[], short bOff2,
			short bLen)
	{
		return 0;
	}
	
	public static final short getShort( final byte[] bArray,
			short bOff ){
		return 0;
	}
	
	public static final short makeShort(byte b1,
			byte b2)
	{
		return 0;
	}
	
	public static final short setShort(final byte[] bArray,short bOff,short sValue){
		return 0;
	}
	
}
