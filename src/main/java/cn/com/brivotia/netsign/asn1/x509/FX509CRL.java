package cn.com.brivotia.netsign.asn1.x509;

import cn.com.brivotia.pkcs.Item;

import com.edog.ELibrary;

import java.util.Vector;

/**
 * Parse X509CRL
 * 
 * CertificateList  ::=  SEQUENCE  {
 *   		       tbsCertList          TBSCertList,
 *          	    signatureAlgorithm   AlgorithmIdentifier,
 *   	       signature            BIT STRING  }
 	 
 	TBSCertList  ::=  SEQUENCE  {
 	     version                 Version OPTIONAL,
 	                               -- if present, must be v2
 	     signature               AlgorithmIdentifier,
 	     issuer                  Name,
 	     thisUpdate              Time,
 	     nextUpdate              Time OPTIONAL,
 	     revokedCertificates     SEQUENCE OF SEQUENCE  {
 	          userCertificate         CertificateSerialNumber,
 	          revocationDate          Time,
 	          crlEntryExtensions      Extensions OPTIONAL
 	                                    -- if present, must be v2
   }  OPTIONAL,
 	     crlExtensions           [0]  EXPLICIT Extensions OPTIONAL
 	                               -- if present, must be v2  }
 */
public class FX509CRL {

   /**
    * Each Item locates one part of the CRL inside the input array by offset and length.
    */
   private Item nTBSCertList;  // seq 0x30
	private Item signature;
	// TBSCertList
   private Item version;
   private Item signatureAlgorithm;
   private Item issuer;
   private Item thisUpdate;
   private Item nextUpdate;
   /**
    * Both start as empty Items, not null. In TBSCertList, revokedCertificates and crlExtensions
    * are OPTIONAL and may be absent.
    */
   private Item revokedCertificates = new Item();
   private Item crlExtensions = new Item();
   // signature
   private Item signatureValue;

	static {
		ELibrary.getLibrary().i1("ODMy");
	}

	public FX509CRL() {
		
	}
	/**
	 * Only the span given by crl is read, so input may hold more than this CRL. For example,
	 * offset 10 and length 500 cover bytes 10 to 509.
	 */
	public FX509CRL(byte[] input, Item crl) {
		parse(input, crl.offset, crl.length);
	}
	
	/**
	 *  input is the whole CRL data, but only parse the crl item 
	 */
	public void parse(byte[] input, int startPos, int length) {
	}
	
	/**
	 * Starts empty with capacity 0 and grows as serial numbers are added.
	 */
	private Vector vsn = new Vector(0);
	private void fetchSN(byte[] input, int offset, int length, Vector vectorSN) {
	}

	public final Item getIssuer() {
		return null;
	}
	public final Item getThisUpdate() {
		return null;
	}
	public final Item getNextUpdate() {
		return null;
	}
	public final Vector getRevokedCertificateSNs() {
		return null;
	}
	public final Item getSignatureAlgorithm() {
		return null;
	}
	public final Item getSignatureValue() {
		return null;
	}
	
	static byte[] readCRL(String filename) {
		return null;
	}

	public static void main(String args[]) {
	}
}
