package cn.com.brivotia.netsign.asn1.x509;

import cn.com.brivotia.pkcs.Item;

import com.edog.ELibrary;

/**
 * Holds the location of each certificate field inside a byte array as an Item. The trailing
 * comments give the DER tag each field is expected to carry.
 */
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
    * Unlike the other fields, these two start null, because both unique IDs are optional in a
    * certificate. Check for null before use.
    */
   private Item issuerUniqueID;
   private Item subjectUniqueID;
   private Item extensions = new Item();

	static {
		ELibrary.getLibrary().i1("ODMz");
	}

	public FX509Certificate() {
		
	}
	
	/**
	 * Reads cert.length bytes from cert.offset, so input can be a larger buffer around the
	 * certificate. For example, offset 4 and length 900 cover bytes 4 to 903.
	 */
	public FX509Certificate(byte[] input, Item cert) {
		parse(input, cert.offset, cert.length);
	}
	
	public void parse(byte[] data, int offset, int length) {
	}
	
	public final boolean isRoot(byte[] cdata, int cpos, int length, byte[] cakey, int aoffset, int alen) {
		return false;
	}
	
	public final boolean isEqual(byte[] data1, int offset1, int length1, byte[] data2, int offset2, int length2) {
		return false;
	}

	public final Item getTbsCertificate() {
		return null;
	}
	/**
	 * @param crt :  certificate data
	 */
	public static final byte[] getTbsCertificate(byte[] crt) {
		return null;
	}

	public final Item getSignatureAlgorithm() {
		return null;
	}
	public final Item getSignatureValue() {
		return null;
	}
	public final Item getVersion() {
		return null;
	}
	public final Item getSerialNumber() {
		return null;
	}
	public final Item getSignature() {
		return null;
	}
	public final Item getIssuer() {
		return null;
	}
	public final Item getValidity() {
		return null;
	}
	public final Item getSubject() {
		return null;
	}
	public final Item getSubjectPublicKeyInfo() {
		return null;
	}
	public final Item getIssuerUniqueID() {
		return null;
	}
	public final Item getSubjectUniqueID() {
		return null;
	}
	public final Item getExtensions() {
		return null;
	}
}
