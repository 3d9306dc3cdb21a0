package com.symetor.hce.PBOCHCE.sign;

/**
 * One DER segment (tag, length, value) as the parser walks a PKCS#7 SignedData.
 */
public class DERSegment {

}
