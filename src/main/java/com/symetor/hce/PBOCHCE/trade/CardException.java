/*
 * Runtime exception that carries a two-byte ISO 7816 status word in errorCode, read and written
 * through getErrorCode and setErrorCode. The named constants are instance fields, so a caller
 * reaches them through an exception object, e.g. e.setErrorCode(e.SW_WRONG_LENGTH). The arrays are
 * final references, but their bytes can still be modified.
 */
package com.symetor.hce.PBOCHCE.trade;

import com.edog.ELibrary;

public class CardException extends RuntimeException {

	static{
		ELibrary.getLibrary().i1("MTIwNA==");
	}

	/**
	 * Null until setErrorCode is called.
	 */
	public byte[] errorCode;
	
	/**
	 * 6E01 shares the 6E class-not-supported high byte but differs from SW_CLA_NOT_SUPPORTED
	 * (6E00).
	 */
	public final byte[] otherError = { 0x6e, 0x01 };

	public final byte[] SW_REF_DATA_NOT_FOUND = { 0x6A, (byte) 0x88 };

	public final byte[] SW_CRYPTOGRAM_NOT_VERIFIED = 
		{ 0x63, (byte) 0x00 };

	/**
	 * Under ISO 7816-4, the low byte of 61xx gives how many response bytes remain. Here it is 00.
	 */
	public final byte[] SW_BYTES_REMAINING_00 = { 0x61, (byte) 0x00 };

	public final byte[] SW_WRONG_LENGTH = { 0x67, (byte) 0x00 };

	public final byte[] SW_SECURITY_STATUS_NOT_SATISFIED = 
		{ 0x69, (byte) 0x82 };

	public final byte[] SW_FILE_INVALID = { 0x69, (byte) 0x83 };

	public final byte[] SW_DATA_INVALID = { 0x69, (byte) 0x84 };

	public final byte[] SW_CONDITIONS_NOT_SATISFIED = 
		{ 0x69, (byte) 0x85 };

	public final byte[] SW_COMMAND_NOT_ALLOWED = { 0x69, (byte) 0x86 };

	public final byte[] SW_APPLET_SELECT_FAILED = { 0x69, (byte) 0x99 };

	public final byte[] SW_WRONG_DATA = { 0x6A, (byte) 0x80 };

	public final byte[] SW_FUNC_NOT_SUPPORTED = { 0x6A, (byte) 0x81 };

	public final byte[] SW_FILE_NOT_FOUND = { 0x6A, (byte) 0x82 };

	public final byte[] SW_RECORD_NOT_FOUND = { 0x6A, (byte) 0x83 };

	public final byte[] SW_INCORRECT_P1P2 = { 0x6A, (byte) 0x86 };

	public final byte[] SW_WRONG_P1P2 = { 0x6B, (byte) 0x00 };

	public final byte[] SW_LOGICAL_CHANNEL_NOT_SUPPORTED = 
		{ 0x68, (byte) 0x81 };

	public final byte[] SW_SECURE_MESSAGING_NOT_SUPPORTED = 
		{ 0x68, (byte) 0x82 };

	public final byte[] SW_WARNING_STATE_UNCHANGED = { 0x62, (byte) 0x00 };

	/**
	 * Under ISO 7816-4, the low byte of 6Cxx gives the correct Le. Here it is 00.
	 */
	public final byte[] SW_CORRECT_LENGTH_00 = { 0x6c, (byte) 0x00 };

	public final byte[] SW_INS_NOT_SUPPORTED = { 0x6d, (byte) 0x00 };

	public final byte[] SW_CLA_NOT_SUPPORTED = { 0x6e, (byte) 0x00 };

	public final byte[] SW_UNKNOWN = { 0x6f, (byte) 0x00 };

	public final byte[] SW_FILE_FULL = { 0x6A, (byte) 0x84 };

	public CardException() {
	}

	public byte[] getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(byte[] errorCode) {
		this.errorCode = errorCode;
	}

}
