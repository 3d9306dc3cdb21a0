package com.symetor.hce.PBOCHCE.sign;

/**
 * An object that can give its DER encoding.
 */
public interface DERObject {

	public byte[] getEncoded();

}
