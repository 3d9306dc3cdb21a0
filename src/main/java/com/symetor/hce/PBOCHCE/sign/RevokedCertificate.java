/*
 * Describes one revoked-certificate entry: its serial number, its revocation time and an untyped
 * list of extensions. As shown, every getter returns null and every setter leaves its field
 * unchanged.
 */
package com.symetor.hce.PBOCHCE.sign;

import com.edog.ELibrary;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

public class RevokedCertificate {

	static{
		ELibrary.getLibrary().i1("MTIwMQ==");
	}
	
	private BigInteger revokedSerialNumber;

	private Date revokedTime;

	/**
	 * Starts as an empty raw list, so the field itself is never null.
	 */
	private ArrayList extensions = new ArrayList();

	public RevokedCertificate() {
	}

	public BigInteger getRevokedSerialNumber() {
		return null;
	}

	public void setRevokedSerialNumber(BigInteger revokedSerialNumber) {
	}

	public Date getRevokedTime() {
		return null;
	}

	public void setRevokedTime(Date revokedTime) {
	}

	public ArrayList getExtensions() {
		return null;
	}

	public void setExtensions(ArrayList extensions) {
	}

}
