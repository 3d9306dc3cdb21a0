package cn.com.brivotia.netsign.asn1.x509;

import cn.com.brivotia.pkcs.Item;

import com.edog.ELibrary;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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
		nTBSCertList = FX509Certificate.first(input, FX509Certificate.tlv(input, startPos));
		signature = FX509Certificate.tlv(input, FX509Certificate.end(nTBSCertList));
		signatureValue = FX509Certificate.tlv(input, FX509Certificate.end(signature));
		Item it = FX509Certificate.first(input, nTBSCertList);
		if (input[it.offset] == 0x02) {
			version = it;
			it = FX509Certificate.tlv(input, FX509Certificate.end(it));
		}
		signatureAlgorithm = it;
		issuer = FX509Certificate.tlv(input, FX509Certificate.end(signatureAlgorithm));
		thisUpdate = FX509Certificate.tlv(input, FX509Certificate.end(issuer));
		for (int pos = FX509Certificate.end(thisUpdate); pos < FX509Certificate.end(nTBSCertList); pos = FX509Certificate.end(it)) {
			it = FX509Certificate.tlv(input, pos);
			if (input[pos] == 0x17 || input[pos] == 0x18) {
				nextUpdate = it;
			} else if (input[pos] == 0x30) {
				revokedCertificates = it;
				fetchSN(input, it.offset, it.length, vsn);
			} else if (input[pos] == (byte) 0xa0) {
				crlExtensions = FX509Certificate.first(input, it);
			}
		}
	}
	
	/**
	 * Starts empty with capacity 0 and grows as serial numbers are added.
	 */
	private Vector vsn = new Vector(0);
	/**
	 * Adds, for each revoked entry, an Item over the content octets of its userCertificate INTEGER.
	 */
	private void fetchSN(byte[] input, int offset, int length, Vector vectorSN) {
		Item entry;
		for (int pos = offset + FX509Certificate.headerLength(input, offset); pos < offset + length; pos = FX509Certificate.end(entry)) {
			entry = FX509Certificate.tlv(input, pos);
			Item sn = FX509Certificate.first(input, entry);
			int header = FX509Certificate.headerLength(input, sn.offset);
			sn.offset += header;
			sn.length -= header;
			vectorSN.add(sn);
		}
	}

	public final Item getIssuer() {
		return issuer;
	}
	public final Item getThisUpdate() {
		return thisUpdate;
	}
	public final Item getNextUpdate() {
		return nextUpdate;
	}
	public final Vector getRevokedCertificateSNs() {
		return vsn;
	}
	public final Item getSignatureAlgorithm() {
		return signatureAlgorithm;
	}
	public final Item getSignatureValue() {
		return signatureValue;
	}
	
	static byte[] readCRL(String filename) {
		try {
			InputStream in = new FileInputStream(filename);
			try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public static void main(String args[]) {
	}
}
