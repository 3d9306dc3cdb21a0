/*
 * Supplies DER building blocks shared by the certificate and CRL generators. Each helper returns a
 * finished DER encoding as bytes. sequence and explicit take such encodings, parse each one back
 * into a BouncyCastle primitive and re-encode the whole, so parts can be built separately and
 * combined later. Encoding and parsing failures surface as CryptoException.
 */
package cn.com.brivotia.netsign.asn1.x509;

import cn.com.brivotia.asn1.x509.X509Name;
import cn.com.brivotia.netsign.crypto.exception.CryptoException;

import com.edog.ELibrary;

import java.io.IOException;
import java.util.ArrayList;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;

public class DERObjectGenerate {

	static {
		ELibrary.getLibrary().i1("ODI2");
	}

	public DERObjectGenerate() {
		super();
	}
	
	// Extensions ::= SEQUENCE SIZE (1..MAX) OF Extension
	public byte[] generateExtensions(ArrayList extensions){
		// An empty list gives an empty SEQUENCE, so callers check isEmpty first and omit the field
		// instead.
		byte[][] parts = new byte[extensions.size()][];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = generateExtension((Extension) extensions.get(i));
		}
		return sequence(parts);
	}

	// Extension ::= SEQUENCE { extnID OID, critical BOOLEAN DEFAULT FALSE, extnValue OCTET STRING }
	private byte[] generateExtension(Extension extension){
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new ASN1ObjectIdentifier(extension.getOid()));
		// FALSE is the DEFAULT, and DER leaves out a field that holds its default, so only TRUE is
		// written.
		if (extension.isCritical()) {
			v.add(ASN1Boolean.TRUE);
		}
		// The value bytes go into the OCTET STRING unchanged, so they must already be the
		// extension's own encoding.
		v.add(new DEROctetString(extension.getValue()));
		return encode(new DERSequence(v));
	}
	
	// AlgorithmIdentifier ::= SEQUENCE { algorithm OID, parameters NULL }
	public byte[] generateSignatureAlg(String oid){
		return encode(new DERSequence(new ASN1Encodable[] { new ASN1ObjectIdentifier(oid), DERNull.INSTANCE }));
	}
	
	public byte[] generateDN(String dn){
		return encode(new X509Name(dn));
	}

	/**
	 * DER SEQUENCE of the given encodings, in order; null parts (absent OPTIONAL fields) are left out.
	 */
	protected static byte[] sequence(byte[]... parts){
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (int i = 0; i < parts.length; i++) {
			// Each part is parsed back, so it must be a well-formed DER element; a parse error
			// becomes a CryptoException.
			if (parts[i] != null) {
				v.add(primitive(parts[i]));
			}
		}
		return encode(new DERSequence(v));
	}

	/**
	 * [tag] EXPLICIT around the given encoding.
	 */
	protected static byte[] explicit(int tag, byte[] der){
		return encode(new DERTaggedObject(true, tag, primitive(der)));
	}

	private static ASN1Primitive primitive(byte[] der){
		try {
			return ASN1Primitive.fromByteArray(der);
		} catch (IOException e) {
			throw new CryptoException("bad DER part", e);
		}
	}

	protected static byte[] encode(ASN1Encodable obj){
		try {
			return obj.toASN1Primitive().getEncoded(ASN1Encoding.DER);
		} catch (IOException e) {
			throw new CryptoException("DER encoding error", e);
		}
	}

}
