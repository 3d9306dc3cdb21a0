/*
 * Declares decoders named after PDOL, PPSE results and records, AIP_AFL, read-record data and GAC1
 * data. Every one of them returns null whatever it is given, so callers receive no parsed data.
 */
package com.symetor.hce.PBOCHCE.util;

import com.symetor.hce.PBOCHCE.bean.TLVObject;
import com.edog.ELibrary;

import java.util.List;

public class DecodeTagUtil {

	static {
		ELibrary.getLibrary().i1("MTIxNA==");
	}
	
	public static TLVObject getPdol_9F38(byte[] pdolData) {
		return null;
	}

	public static TLVObject decode_PPSE_Result(byte[] data) {
		return null;
	}

	public static TLVObject decode_PPSE_Record(byte[] data) {
		return null;
	}

	public static List<byte[]> decode_AIP_AFL(byte[] afl) {
		return null;
	}

	public static List<TLVObject> decode_ReadRecordData(List<byte[]> readRecordData) {
		return null;
	}

	public static List<byte[]> decode_GAC1Data(byte[] gac1Data) {
		return null;
	}

    
}
