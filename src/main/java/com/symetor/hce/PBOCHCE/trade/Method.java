/*
 * Static helpers for card data handling: XOR, PIN block check, currency conversion, six-byte
 * amount addition and subtraction, array and short comparison, TLV lookup, and an IDD condition
 * check. As shown, each method returns false or 0, or does nothing, whatever its arguments.
 */
package com.symetor.hce.PBOCHCE.trade;

import com.edog.ELibrary;

public class Method {
	/**
	 * Public constant 100 for callers.
	 */
	public static final short OFF_100 = (short) 100;
	static{
		ELibrary.getLibrary().i1("MTIwNw==");
	}
	public static final void XOR(byte[] dataIn, short off1, byte[] dataOut,
			short off2) {

	}


	public static final boolean Check_PIN_Data(byte[] pinRecovBlk,
			short CS_PIN_REMAINING) {  
		
		return false;
	}

	public static final boolean curConver(byte[] CURR_CONVER, byte[] currTable,
			short currNum, byte[] factor, byte[] cryptTable, byte pa) {
		return false;
	}

	public static final boolean Add6Bytes10(byte[] in1, short n1,
			byte[] in2, short n2, byte[] total, short cs_n) {
		
		return false;
	}

	public static final boolean Sub6Bytes10(byte[] in1, short n1,
			byte[] in2, short n2, byte[] providedCredit_Balance, short cs_n) {
		return false;
	}


	public static final byte arraycompare(byte[] VC_SERV_VERSION_NUM, short offSet, byte[] aid, short aidOff,
			short aidLen) {
		return 0;
	}

	public static final byte shortCompare(short in1, short in2) {

		return (byte) 0;
	}

	public static final byte getTLVData(byte[] bAID, short bTAL_begin_offset, byte[] bTLV) {
		return 0;
	}

	public static final boolean checkIDDCondition(byte[] IDDCondition, short offset) {
		return false;
	}
}
