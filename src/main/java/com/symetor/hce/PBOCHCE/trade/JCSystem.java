package com.symetor.hce.PBOCHCE.trade;

import com.edog.ELibrary;

/**
 * <p>
 * The JCSystem class is a container for globally accessible methods such as
 * transient memory management methods and JCRE object sharing methods.
 * </p>
 */
public final class JCSystem {
	
	static{
		ELibrary.getLibrary().i1("MTIwNQ==");
	}
	
	public static final byte CLEAR_ON_RESET = 1;

	/**
	 * <p>
	 * JCSystem Object Fields and Array Fields CLEAR_ON_DESELECT Event
	 * </p>
	 */
	public static final byte CLEAR_ON_DESELECT = 2;

	/**
	 * <p>
	 * JCSystem Memory Types MEMORY_TYPE_PERSISTENT
	 * </p>
	 */
	public static final byte MEMORY_TYPE_PERSISTENT = 0;

	/**
	 * <p>
	 * JCSystem Memory Types MEMORY_TYPE_TRANSIENT_RESET
	 * </p>
	 */
	public static final byte MEMORY_TYPE_TRANSIENT_RESET = 1;

	/**
	 * <p>
	 * JCSystem Memory Types MEMORY_TYPE_TRANSIENT_DESELECT
	 * </p>
	 */
	public static final byte MEMORY_TYPE_TRANSIENT_DESELECT = 2;

	/**
	 * <p>
	 * JCSystem Methods isTransient
	 * </p>
	 */
	public static final byte NOT_A_TRANSIENT_OBJECT = 0;

	/**
	 * <p>
	 * JCRE internal identifier for Boolean Class (internal use only).
	 * </p>
	 */
	static final byte JC_BOOLEAN_CLASS = (byte) 10;

	/**
	 * <p>
	 * JCRE internal identifier for Byte Class (internal use only).
	 * </p>
	 */
	static final byte JC_BYTE_CLASS = (byte) 11;

	/**
	 * <p>
	 * JCRE internal identifier for Short Class (internal use only).
	 * </p>
	 */
	static final byte JC_SHORT_CLASS = (byte) 12;

	/**
	 * <p>
	 * JCRE internal identifier for Object Class (internal use only).
	 * </p>
	 */
	static final byte JC_OBJECT_CLASS = (byte) 14;

	JCSystem() {
		super();
	}

	public static byte isTransient(Object theObj) {
		return 0;
	}

	public static short[] makeTransientShortArray(short length, byte event) {
		return new short[length];
	}

	public static Object[] makeTransientObjectArray(short length, byte event) {
		return new Object[length];
	}

	public static short getVersion() {
		return 0;
	}

	public static void beginTransaction() {
		return;
	}

	public static void abortTransaction() {
		return;
	}

	public static void commitTransaction() {
		return;
	}

	public static byte getTransactionDepth() {
		return 0;
	}

	public static byte[] makeTransientByteArray(short length, byte event) {
		return new byte[length];
	}
}
