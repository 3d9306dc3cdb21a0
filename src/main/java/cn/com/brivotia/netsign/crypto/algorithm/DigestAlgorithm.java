package cn.com.brivotia.netsign.crypto.algorithm;

import com.edog.ELibrary;

/**
 * <p>
 * Description: <p/>Used to save the message-digest algorithm's information.
 * <p/>用来存放摘要算法信息
 */
public class DigestAlgorithm {
	/**
	 * The message-digest's name
	 */
	private String name = null;
	
	/**
	 * The message-digest's OID
	 * @see #getOId()
	 */
	private String oid = null;
	
	/**
	 * The message-digest's value.This maybe not useful.
	 */
	private int value = 0;

	static {
		ELibrary.getLibrary().i1("ODM4");
	}

	/**
	 * Holds the fields only; there are no setters. The hard parser fills value from a hex string,
	 * and the soft parser always passes -1.
	 */
	public DigestAlgorithm(String name,String oid,int value) {
		this.name = name;
		this.oid = oid;
		this.value = value;
	}
	/**
	 * Get the message-digest's name
	 * 取得摘要算法名称
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get the message-digest's OID
	 * <p/>取得摘要算法的oid
	 * @return the oid
	 */
	public String getOId() {
		return oid;
	}

	/**
	 * Get the message-digest's value,this maybe not useful
	 * <p/>取得摘要算法的值
	 * @return the value
	 */
	public int getValue() {
		return value;
	}
	
}
