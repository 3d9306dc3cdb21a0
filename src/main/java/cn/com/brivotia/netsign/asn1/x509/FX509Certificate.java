/*
 * Locates the fields of a DER X.509 certificate by offset and length inside the caller's array,
 * without decoding their values. parse walks the elements with the static helpers: tlv measures
 * the element at a position from its tag and length bytes, first steps into a constructed element,
 * and end gives the position just after an element. Each field becomes an Item that points into
 * the same array, so the array must stay unchanged while the Items are used. isRoot and
 * getTbsCertificate parse into a fresh instance and leave this one untouched.
 */
package cn.com.brivotia.netsign.asn1.x509;

import cn.com.brivotia.pkcs.Item;

import com.edog.ELibrary;

public class FX509Certificate {
   /* certificate fileds */
   private Item tbsCertificate = new Item();   // seq 0x30
   private Item signatureAlgorithm = new Item();
   private Item signatureValue = new Item();    // bitstring 0x03   
   // tbsCertificate 
   private Item version = new Item();
   private Item serialNumber = new Item();
   private Item signature = new Item();
   private Item issuer = new Item();   // seq 0x30
   private Item validity = new Item();  // seq 0x30
   private Item subject = new Item();   // seq 0x30
   private Item subjectPublicKeyInfo = new Item();  // seq 0x30
   /**
    * Unlike the other fields, these stay null when the certificate lacks them.
    */
   private Item issuerUniqueID;
   private Item subjectUniqueID;
   private Item extensions = new Item();

	static {
		ELibrary.getLibrary().i1("ODMz");
	}

	public FX509Certificate() {
		
	}
	
	public FX509Certificate(byte[] input, Item cert) {
		parse(input, cert.offset, cert.length);
	}
	
	/**
	 * Each Item covers a whole DER element (tag, length and content); version and extensions are
	 * the elements inside their [0] / [3] EXPLICIT tags.
	 */
	public void parse(byte[] data, int offset, int length) {
		tbsCertificate = first(data, tlv(data, offset));
		signatureAlgorithm = tlv(data, end(tbsCertificate));
		signatureValue = tlv(data, end(signatureAlgorithm));
		Item it = first(data, tbsCertificate);
		// 0xa0 is a constructed [0] tag, the EXPLICIT version wrapper; a v1 certificate omits it,
		// and then the first element is the serial number.
		if (data[it.offset] == (byte) 0xa0) {
			version = first(data, it);
			it = tlv(data, end(it));
		}
		serialNumber = it;
		signature = tlv(data, end(serialNumber));
		issuer = tlv(data, end(signature));
		validity = tlv(data, end(issuer));
		subject = tlv(data, end(validity));
		subjectPublicKeyInfo = tlv(data, end(subject));
		for (int pos = end(subjectPublicKeyInfo); pos < end(tbsCertificate); pos = end(it)) {
			it = tlv(data, pos);
			// The low five bits are the context tag number: [1] and [2] are the unique IDs, whose
			// Items keep their IMPLICIT tag, and [3] is unwrapped to the Extensions SEQUENCE.
			int tag = data[pos] & 0x1f;
			if (tag == 1) {
				issuerUniqueID = it;
			} else if (tag == 2) {
				subjectUniqueID = it;
			} else if (tag == 3) {
				extensions = first(data, it);
			}
		}
	}

	/**
	 * The DER element starting at pos.
	 */
	static Item tlv(byte[] data, int pos) {
		Item it = new Item();
		it.offset = pos;
		it.length = headerLength(data, pos) + contentLength(data, pos);
		return it;
	}

	/**
	 * The first element inside the constructed element outer.
	 */
	static Item first(byte[] data, Item outer) {
		return tlv(data, outer.offset + headerLength(data, outer.offset));
	}

	static int end(Item it) {
		return it.offset + it.length;
	}

	static int headerLength(byte[] data, int pos) {
		// Only a one-byte tag is handled. Example: bytes 30 82 01 0A give a header of 2 + 2 = 4, a
		// content length of 0x010A = 266, and an element length of 270.
		int b = data[pos + 1] & 0xff;
		return b < 0x80 ? 2 : 2 + (b & 0x7f);
	}

	private static int contentLength(byte[] data, int pos) {
		int b = data[pos + 1] & 0xff;
		// A second byte of 0x80 (indefinite form) gives zero, since no length bytes are read.
		if (b < 0x80) {
			return b;
		}
		int len = 0;
		for (int i = 0; i < (b & 0x7f); i++) {
			len = (len << 8) | (data[pos + 2 + i] & 0xff);
		}
		return len;
	}
	
	/**
	 * True when the certificate is self-issued (issuer equals subject) and its SubjectPublicKeyInfo
	 * is the given CA key.
	 */
	public final boolean isRoot(byte[] cdata, int cpos, int length, byte[] cakey, int aoffset, int alen) {
		FX509Certificate cert = new FX509Certificate();
		cert.parse(cdata, cpos, length);
		// Names and keys are compared as raw DER bytes, so equal names in different string
		// encodings count as different, and cakey must be a whole SubjectPublicKeyInfo element
		// including its tag and length.
		return isEqual(cdata, cert.issuer.offset, cert.issuer.length, cdata, cert.subject.offset, cert.subject.length)
				&& isEqual(cdata, cert.subjectPublicKeyInfo.offset, cert.subjectPublicKeyInfo.length, cakey, aoffset, alen);
	}
	
	public final boolean isEqual(byte[] data1, int offset1, int length1, byte[] data2, int offset2, int length2) {
		if (length1 != length2) {
			return false;
		}
		for (int i = 0; i < length1; i++) {
			if (data1[offset1 + i] != data2[offset2 + i]) {
				return false;
			}
		}
		return true;
	}

	public final Item getTbsCertificate() {
		return tbsCertificate;
	}
	/**
	 * @param crt :  certificate data
	 */
	public static final byte[] getTbsCertificate(byte[] crt) {
		FX509Certificate cert = new FX509Certificate();
		cert.parse(crt, 0, crt.length);
		byte[] tbs = new byte[cert.tbsCertificate.length];
		System.arraycopy(crt, cert.tbsCertificate.offset, tbs, 0, tbs.length);
		return tbs;
	}

	public final Item getSignatureAlgorithm() {
		return signatureAlgorithm;
	}
	public final Item getSignatureValue() {
		return signatureValue;
	}
	public final Item getVersion() {
		return version;
	}
	public final Item getSerialNumber() {
		return serialNumber;
	}
	public final Item getSignature() {
		return signature;
	}
	public final Item getIssuer() {
		return issuer;
	}
	public final Item getValidity() {
		return validity;
	}
	public final Item getSubject() {
		return subject;
	}
	public final Item getSubjectPublicKeyInfo() {
		return subjectPublicKeyInfo;
	}
	public final Item getIssuerUniqueID() {
		return issuerUniqueID;
	}
	public final Item getSubjectUniqueID() {
		return subjectUniqueID;
	}
	public final Item getExtensions() {
		return extensions;
	}
}
